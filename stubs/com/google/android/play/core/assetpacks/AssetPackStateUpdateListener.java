/*
 * Stand-in for Play Asset Delivery's AssetPackStateUpdateListener: told on the main thread of each
 * change of a pack's state.
 */
package com.google.android.play.core.assetpacks;

public interface AssetPackStateUpdateListener {
    void onStateUpdate(AssetPackState state);
}
