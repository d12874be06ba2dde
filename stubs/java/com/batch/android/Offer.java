// Stand-in for the Batch SDK (not served here): an offer and its additional parameters.
package com.batch.android;

import java.util.HashMap;
import java.util.Map;

public class Offer {

    private final Map<String, String> additionalParameters;

    public Offer(Map<String, String> additionalParameters) {
        this.additionalParameters = new HashMap<>(additionalParameters);
    }

    public Map<String, String> getOfferAdditionalParameters() {
        return additionalParameters;
    }
}
