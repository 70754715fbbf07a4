/*
 * Stand-in for Play Asset Delivery's AssetPackManagerFactory. Packs are served from a local folder:
 * a pack counts as installed once the folder <files dir>/assetpacks/<pack name> holds it.
 */
package com.google.android.play.core.assetpacks;

import android.content.Context;

import java.io.File;

public final class AssetPackManagerFactory {
    private AssetPackManagerFactory() {
    }

    public static AssetPackManager getInstance(Context context) {
        File root = new File(context.getApplicationContext().getFilesDir(), "assetpacks");
        return packName -> {
            File pack = new File(root, packName);
            return pack.isDirectory() ? new AssetPackLocation(pack.getPath()) : null;
        };
    }
}
