/*
 * Shows a bundled HTML info page in a WebView: main_tr.html when BaseActivity.getLanguageCode() is
 * "tr", main_en.html otherwise. finish clears the WebView's child views, and the WebView is
 * destroyed after the window detaches.
 */
package net.jalnevan.core;

import android.os.Bundle;
import android.webkit.WebView;

public class InfoActivity extends AdMapActivity
{
	private WebView webView;

	@Override
	protected void onInitialize(Bundle savedInstanceState)
	{
		// The layout is set before the toolbar and WebView lookups.
		this.setContentView(LayoutResources.activity_info);
		setupToolbar(findViewById(ViewIdResources.toolbar_info_top), true, getString(StringResources.title_activity_info));
		
		webView = (WebView) this.findViewById(ViewIdResources.information_content);

		String lang = ("tr".equals(BaseActivity.getLanguageCode())) ? "tr" : "en";
		webView.loadUrl("file:///android_asset/info/main_" + lang + ".html");
	}
	
	@Override
	public void finish()
	{
		if (webView != null) {
			webView.removeAllViews();
		}
		
		super.finish();
	}
	
	@Override
	public void onDetachedFromWindow() 
	{
		super.onDetachedFromWindow();
		if(webView != null)
		{
			webView.destroy(); // to be called from onDetachedFromWindow
		}
	}

	@Override
	String getAdUnitId()
	{
		return AppConfig.infoAdUnitId;
	}
}
