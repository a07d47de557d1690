/*
 * Runnable whose run() calls finish() on the SplashActivity given at construction.
 */
package net.jalnevan.core;

class SplashFinisher implements Runnable {
    final SplashActivity activity;
    SplashFinisher( SplashActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.finish();
    }
}
