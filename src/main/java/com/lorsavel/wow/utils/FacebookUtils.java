/*
 * Holds one public CallbackManager field, which no code in this file sets.
 */
package com.lorsavel.wow.utils;

import com.facebook.CallbackManager;

public class FacebookUtils {

    public CallbackManager callbackManager;

}
