// Stand-in for the Play Games sample's sign-in helper (a sign-in service, not served here).
// Sign-in cannot succeed here: every attempt reports onSignInFailed, and the client stays
// unconnected.
package com.google.example.games.basegameutils;

import com.google.android.gms.common.api.GoogleApiClient;

public class GameHelper {

    public interface GameHelperListener {
        void onSignInFailed();

        void onSignInSucceeded();
    }

    private final GameHelperListener listener;
    private final GoogleApiClient apiClient = new GoogleApiClient();
    private int maxAutoSignInAttempts = 3;
    private int autoSignInAttempts = 0;

    public GameHelper(GameHelperListener listener) {
        this.listener = listener;
    }

    public void setMaxAutoSignInAttempts(int max) {
        maxAutoSignInAttempts = max;
    }

    public void beginUserInitiatedSignIn() {
        listener.onSignInFailed();
    }

    void onStart() {
        if (autoSignInAttempts < maxAutoSignInAttempts) {
            autoSignInAttempts++;
            listener.onSignInFailed();
        }
    }

    public GoogleApiClient getApiClient() {
        return apiClient;
    }
}
