/*
 * Opens the info screen from the map's info button and checks which asset page its web view loads,
 * the English page by default and the Turkish page when "tr" is stored as the language. It also
 * checks that the banner view is shown and that tapping up is handled.
 */
package net.jalnevan.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;

public class InfoTest extends AppTest {

    /** The info screen as the map's info button opens it. */
    private InfoActivity openInfo() {
        PrimaryMapActivity map = launchMap().get();
        map.findViewById(ViewIdResources.infoButton).performClick();
        return startNext(map, InfoActivity.class).get();
    }

    private static String page(InfoActivity info) {
        // Reads the last URL the web view was told to load, as the shadow records it.
        return shadowOf((WebView) info.findViewById(ViewIdResources.information_content)).getLastLoadedUrl();
    }

    @Test
    public void loadsTheEnglishPageWithTheBanner() {
        InfoActivity info = openInfo();
        assertEquals("file:///android_asset/info/main_en.html", page(info));
        assertTrue(((ViewGroup) info.findViewById(ViewIdResources.adViewLayout)).getChildAt(0).isShown());
        assertTrue(tapUp(info));
    }

    @Test
    public void loadsTheTurkishPageWhenTurkishIsSet() {
        // Written before the launch, under the preferences file and key that the app reads its
        // language from.
        app.getSharedPreferences("shared_pref_jalnevan", Context.MODE_PRIVATE).edit().putString("language", "tr").commit();
        assertEquals("file:///android_asset/info/main_tr.html", page(openInfo()));
    }
}
