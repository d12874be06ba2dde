// Stand-in for Play Games (a sign-in service, not served here): achievement calls on a client
// that is not connected, or none, throw IllegalStateException as the real ones do.
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

public final class Games {

    public static final Achievements Achievements = new Achievements();

    public static class Achievements {

        public void unlock(GoogleApiClient client, String id) {
            checkConnected(client);
        }

        public Intent getAchievementsIntent(GoogleApiClient client) {
            checkConnected(client);
            return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
        }

        private static void checkConnected(GoogleApiClient client) {
            if (client == null || !client.isConnected()) {
                throw new IllegalStateException("GoogleApiClient must be connected.");
            }
        }
    }
}
