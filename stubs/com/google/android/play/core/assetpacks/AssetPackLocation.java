/*
 * Stand-in for Play Asset Delivery's AssetPackLocation: the folder of an installed pack and the
 * assets folder inside it.
 */
package com.google.android.play.core.assetpacks;

import java.io.File;

public final class AssetPackLocation {
    private final String path;

    AssetPackLocation(String path) {
        this.path = path;
    }

    public String path() {
        return path;
    }

    public String assetsPath() {
        return path + File.separator + "assets";
    }
}
