package net.jalnevan.core.error;

import java.util.HashMap;
import java.util.Map;

/**
 * The verified owned purchases of one inventory query, by product id.
 */
public class PlaceLookup {

    private final Map<String, PlaceMatch> matches = new HashMap<String, PlaceMatch>();

    /**
     * Keyed by product id; a second purchase of the same product replaces the first.
     */
    void add(PlaceMatch match) {
        matches.put(match.getTitle(), match);
    }

    /**
     * The owned purchase of productId, or null when it is not owned.
     */
    public PlaceMatch findMatch(String productId) {
        return matches.get(productId);
    }
}
