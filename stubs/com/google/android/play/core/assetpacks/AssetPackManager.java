/*
 * Stand-in for Play Asset Delivery's AssetPackManager (not served for the JVM): reports where an
 * installed asset pack lies on disk.
 */
package com.google.android.play.core.assetpacks;

public interface AssetPackManager {
    AssetPackLocation getPackLocation(String packName);
}
