package net.jalnevan.core.error;

/**
 * An owned purchase whose signature has been verified.
 */
public class PlaceMatch {

    private final String productId;

    /**
     * Package-private, so only the billing code in this package creates one.
     */
    PlaceMatch(String productId) {
        this.productId = productId;
    }

    /**
     * The purchased product id.
     */
    public String getTitle() {
        return productId;
    }
}
