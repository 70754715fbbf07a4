/*
 * Stand-in for Play Asset Delivery's AssetPackManagerFactory. Packs are served from a local folder:
 * a pack's files ship in the app's assets under assetpacks/<pack name>/, a fetch copies them into
 * <files dir>/assetpacks/<pack name>/assets/, and the pack counts as installed once that folder
 * holds it. One manager serves the whole app, so listeners hear of fetches made through any caller.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

public final class AssetPackManagerFactory {
    private static LocalAssetPackManager instance;

    private AssetPackManagerFactory() {
    }

    public static synchronized AssetPackManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || !instance.serves(application)) {
            instance = new LocalAssetPackManager(application);
        }
        return instance;
    }
}
