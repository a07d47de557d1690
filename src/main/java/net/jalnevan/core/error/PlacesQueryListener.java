package net.jalnevan.core.error;

/**
 * Told the outcome of an inventory query, on the main thread.
 */
public interface PlacesQueryListener {

    /**
     * lookup is never null, and it is empty unless result is a success.
     */
    void onPlacesQueried(QueryResult result, PlaceLookup lookup);
}
