/*
 * Shows the splash layout and posts a SplashFinisher on the main thread to run after
 * splashDelayMs, 2000 ms.
 */
package net.jalnevan.core;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public class SplashActivity extends Activity {

    private static int splashDelayMs = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_splash);
        new Handler().postDelayed(new SplashFinisher(SplashActivity.this), splashDelayMs);
    }
}
