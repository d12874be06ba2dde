// Stand-in for the Batch SDK's configuration (not served here): holds the API key.
package com.batch.android;

public class Config {

    private final String apiKey;

    public Config(String apiKey) {
        this.apiKey = apiKey;
    }
}
