/*
 * Small view helpers for the map: setting a view's background and rendering a TextView into a
 * mapsforge bitmap.
 */
package net.jalnevan.core.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import org.mapsforge.map.android.graphics.AndroidGraphicFactory;

public class ViewHelper {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }

    /**
     * Draws the text view at its natural size into a bitmap for the map.
     */
    public static org.mapsforge.core.graphics.Bitmap toBitmap(Context context, TextView textView) {
        // An UNSPECIFIED spec lets the view take as much room as its text needs, so the bitmap
        // matches the text's natural size.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(spec, spec);
        // Layout must follow measure before draw, or the view would draw with empty bounds.
        textView.layout(0, 0, textView.getMeasuredWidth(), textView.getMeasuredHeight());
        Bitmap bitmap = Bitmap.createBitmap(textView.getMeasuredWidth(), textView.getMeasuredHeight(),
                Bitmap.Config.ARGB_8888);
        textView.draw(new Canvas(bitmap));
        // Wrapping the bitmap in a BitmapDrawable is the form AndroidGraphicFactory converts into
        // mapsforge's own Bitmap type.
        return AndroidGraphicFactory.convertToBitmap(new BitmapDrawable(context.getResources(), bitmap));
    }
}
