package net.jalnevan.core.error;

/**
 * Told the outcome of a purchase flow: the checked purchase, or null when nothing was bought.
 */
public interface BillingListener {

    /**
     * purchase is non-null only when result is a success.
     */
    void onPurchaseChecked(QueryResult result, PlaceMatch purchase);
}
