/*
 * Stand-in for Play Asset Delivery's AssetPackManager (not served for the JVM): where an installed
 * asset pack lies on disk, the packs' states, fetching packs with state updates to listeners, and
 * the confirmation to download a large pack over mobile data.
 */
package com.google.android.play.core.assetpacks;

import android.app.Activity;

import com.google.android.gms.tasks.Task;

import java.util.List;

public interface AssetPackManager {
    AssetPackLocation getPackLocation(String packName);

    Task<AssetPackStates> getPackStates(List<String> packNames);

    Task<AssetPackStates> fetch(List<String> packNames);

    void registerListener(AssetPackStateUpdateListener listener);

    void unregisterListener(AssetPackStateUpdateListener listener);

    /** Resolves to Activity.RESULT_OK when the user allows mobile data, else RESULT_CANCELED. */
    Task<Integer> showCellularDataConfirmation(Activity activity);
}
