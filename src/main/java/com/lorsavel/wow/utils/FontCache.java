package com.lorsavel.wow.utils;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Asset fonts, each loaded once and kept; a font already loaded is returned without a Context.
 */
public class FontCache {

    public static final String GOTHAM_ROUND_BOOK = "fonts/GothamRound-Book.otf";
    public static final String GOTHAM_ROUND_MEDIUM = "fonts/GothamRound-Medium.otf";
    public static final String GOTHAM_ROUND_BOLD = "fonts/GothamRound-Bold.otf";

    private static HashMap<String, Typeface> fontCache = new HashMap<>();

    public static Typeface get(String name, Context context) {
        Typeface typeface = fontCache.get(name);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), name);
            fontCache.put(name, typeface);
        }
        return typeface;
    }
}
