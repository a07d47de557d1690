// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.ads;

import android.location.Location;

/**
 * What an ad load asks for: here only the location the ads may be targeted at.
 */
public final class AdRequest {

    public static final int ERROR_CODE_INVALID_REQUEST = 1;

    private final Location location;

    AdRequest(Builder builder) {
        this.location = builder.location;
    }

    public Location getLocation() {
        return location;
    }

    public static final class Builder {

        Location location;

        public Builder setLocation(Location location) {
            this.location = location;
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
