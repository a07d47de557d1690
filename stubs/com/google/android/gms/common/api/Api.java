// Stand-in for Google Play services, written for this project (not the real library).
package com.google.android.gms.common.api;

/**
 * A service that a client can be built with; it is told when a client that uses it disconnects,
 * so that it can drop what that client asked for.
 */
public final class Api {

    public interface DisconnectListener {
        void onDisconnect(GoogleApiClient client);
    }

    final DisconnectListener disconnectListener;

    public Api(DisconnectListener disconnectListener) {
        this.disconnectListener = disconnectListener;
    }
}
