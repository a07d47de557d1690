/*
 * Shrinks images to a view size in two stages. First, decodeScaledResource decodes the resource
 * once for its bounds only and again with a coarse sample factor from calculateSampleScale. Then
 * scaleBitmap draws onto an exact-size bitmap, using the rectangles from getSourceRect and
 * getDestRect. CROP keeps a centred slice with the view's aspect ratio, while FIT keeps the whole
 * image and gives the output the image's aspect.
 */
package net.jalnevan.core.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

public class BitmapUtil {

    /**
     * Compares aspect ratios to pick one side, then uses integer division. For an image of
     * 4000x3000 and a view of 1000x500, FIT gives 3000/500=6 and CROP gives 4000/1000=4. An image
     * smaller than the view gives 0, which BitmapFactory treats as 1. View sizes must be non-zero.
     */
    public static int calculateSampleScale(int imgWidth, int imgHeight, int viewWidth, int viewHeight, ScaleMode scaleMode) {
        if (scaleMode == ScaleMode.FIT) {
            return ((float) imgWidth / (float) imgHeight > (float) viewWidth / (float) viewHeight) ? imgWidth / viewWidth : imgHeight / viewHeight;
        }
        return ((float) imgWidth / (float) imgHeight > (float) viewWidth / (float) viewHeight) ? imgHeight / viewHeight : imgWidth / viewWidth;
    }

    public static Bitmap decodeScaledResource(Resources res, int resId, int viewWidth, int viewHeight, ScaleMode scaleMode) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = calculateSampleScale(options.outWidth, options.outHeight, viewWidth, viewHeight, scaleMode);
        return BitmapFactory.decodeResource(res, resId, options);
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, int viewWidth, int viewHeight, ScaleMode scaleMode) {
        Rect srcRect = getSourceRect(bitmap.getWidth(), bitmap.getHeight(), viewWidth, viewHeight, scaleMode);
        Rect destRect = getDestRect(bitmap.getWidth(), bitmap.getHeight(), viewWidth, viewHeight, scaleMode);
        Bitmap res = Bitmap.createBitmap(destRect.width(), destRect.height(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(res);
        canvas.drawBitmap(bitmap, srcRect, destRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return res;
    }

    public static Rect getSourceRect(int imgWidth, int imgHeight, int viewWidth, int viewHeight, ScaleMode showType) {
        if (showType == ScaleMode.CROP) {
            float ratio = viewWidth / (float) viewHeight;
            if (imgWidth / (float) imgHeight > ratio) {
                int a = (int) (imgHeight * ratio);
                int left = (imgWidth - a) / 2;
                return new Rect(left, 0, left + a, imgHeight);
            } else {
                // The image is relatively taller than the view, so the full width is kept. In the
                // same example, dY=4000/2.0=2000 and top=500, giving Rect(0,500,4000,2500).
                int dY = (int) (imgWidth / ratio);
                int top = (imgHeight - dY) / 2;
                return new Rect(0, top, imgWidth, top+dY);
            }
        } else {
            return new Rect(0, 0, imgWidth, imgHeight);
        }
    }

    public static Rect getDestRect(int imgWidth, int imgHeight, int viewWidth, int viewHeight, ScaleMode showType) {
        if (showType == ScaleMode.FIT) {
            float imgRatio = imgWidth / (float) imgHeight;
            // The output matches the view along the limiting side. For example, 4000x3000 in
            // 1000x500 gives a width of 1.33*500=666, so the result is Rect(0,0,666,500).
            if (imgRatio > viewWidth / (float) viewHeight) {
                return new Rect(0, 0, viewWidth, (int) (viewWidth / imgRatio));
            } else {
                return new Rect(0, 0, (int) (imgRatio * viewHeight), viewHeight);
            }
        } else {
            return new Rect(0, 0, viewWidth, viewHeight);
        }
    }

}
