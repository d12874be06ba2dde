/*
 * Pairs a billing response code with a message that gets the code appended, e.g. IabResult(6,
 * "Failed to send intent.") reads "Failed to send intent. (response: 6)"; only code 0 counts as
 * success.
 */
package com.lorsavel.wow.InAppBilling;

/**
 * The outcome of a billing operation: a response code and a message.
 */
public class IabResult {

    private int response;
    private String message;

    public IabResult(int response, String message) {
        this.response = response;
        this.message = message + " (response: " + response + ")";
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return response == IabHelper.BILLING_RESPONSE_RESULT_OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + message;
    }
}
