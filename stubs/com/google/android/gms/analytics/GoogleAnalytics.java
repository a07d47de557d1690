// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.analytics;

import android.content.Context;

/**
 * Keeps the analytics settings and makes trackers; nothing is ever sent.
 */
public final class GoogleAnalytics {

    private static GoogleAnalytics instance;

    private final Logger logger = new Logger();
    private int localDispatchPeriod;
    private boolean dryRun;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    public void setLocalDispatchPeriod(int seconds) {
        localDispatchPeriod = seconds;
    }

    public void setDryRun(boolean dryRun) {
        this.dryRun = dryRun;
    }

    public Logger getLogger() {
        return logger;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(trackingId);
    }

    public static final class Logger {

        private int logLevel;

        public void setLogLevel(int logLevel) {
            this.logLevel = logLevel;
        }
    }
}
