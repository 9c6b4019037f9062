package com.meltemex.turkcellguvenlik.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Typefaces loaded from the assets once and then shared.
 */
public class Typefaces {

    private static final Map<String, Typeface> cache = new HashMap<String, Typeface>();

    /**
     * Null when the asset is missing, so the view keeps its default typeface.
     */
    public static Typeface get(Context context, String assetPath) {
        synchronized (cache) {
            if (!cache.containsKey(assetPath)) {
                try {
                    cache.put(assetPath, Typeface.createFromAsset(context.getAssets(), assetPath));
                } catch (Exception e) {
                    return null;
                }
            }
            return cache.get(assetPath);
        }
    }
}
