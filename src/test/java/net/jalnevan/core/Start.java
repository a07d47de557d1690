/*
 * Launches the map and prints what it shows. Output is the title, the subtitle, each layer
 * manager's non-pin layers and its pin count, and any toasts. It also saves the window's drawing
 * to target/start.png. Nothing is asserted. NATIVE graphics mode makes Robolectric render real
 * pixels for the screenshot.
 */
package net.jalnevan.core;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.Toast;

import java.io.FileOutputStream;

import org.junit.Test;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.layer.LayerManager;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The start: does the host's part (a device with the Play Store's billing service), launches the
 * manifest's launcher activity and prints what its first screen shows. Run with mvn test -Dtest=Start.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends AppTest {

    @Test
    public void start() throws Exception {
        PrimaryMapActivity activity = launchMap().get();

        System.out.println("Title: " + activity.getSupportActionBar().getTitle());
        System.out.println("Subtitle: " + activity.getSupportActionBar().getSubtitle());
        // Unlike the SearchTest helpers, this walks every layer manager, printing one pin count
        // per manager.
        for (Object manager : activity.layerManagers) {
            int pins = 0;
            for (Layer layer : ((LayerManager) manager).getLayers()) {
                if (layer instanceof PoiBalloonMarker)
                    pins++;
                else
                    System.out.println("Layer: " + layer.getClass().getSimpleName());
            }
            System.out.println("Pins: " + pins);
        }
        for (Toast toast : shadowOf(app).getShownToasts())
            System.out.println("Toast: " + ReflectionHelpers.getField(shadowOf(toast), "text"));

        View root = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of 0 makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory. PNG is lossless, so the quality of 100 is
        // ignored.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: target/start.png");
    }
}
