package net.jalnevan.core.error;

/**
 * The outcome of a billing call: the billing service's response code (0 is success) and a message.
 */
public class QueryResult {

    private final int response;
    private final String message;

    public QueryResult(int response, String message) {
        this.response = response;
        this.message = message;
    }

    public boolean isSuccess() {
        // Only PurchaseHelper.RESULT_OK counts as success. Any other code, including an unknown
        // one, makes hasError() true.
        return response == PurchaseHelper.RESULT_OK;
    }

    public boolean hasError() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "QueryResult: " + message + " (response " + response + ")";
    }
}
