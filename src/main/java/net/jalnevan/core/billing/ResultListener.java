package net.jalnevan.core.billing;

import net.jalnevan.core.error.QueryResult;

/**
 * Told the outcome of the billing setup.
 */
public interface ResultListener {

    /**
     * Called once per startSetup, either from the service callback or right inside startSetup when
     * binding fails.
     */
    void onResult(QueryResult result);
}
