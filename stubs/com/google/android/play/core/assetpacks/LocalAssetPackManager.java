/*
 * Stand-in for the Play Asset Delivery service behind AssetPackManager: serves asset packs from the
 * app's own assets. A fetch copies assets/assetpacks/<pack>/... on a worker thread into
 * <files dir>/assetpacks/.<pack>.part/assets/ and tells the listeners, on the main thread, PENDING,
 * DOWNLOADING with the bytes copied so far, TRANSFERRING, then COMPLETED once the folder is renamed
 * to <files dir>/assetpacks/<pack>. A pack of 150 MiB or more on a network that is not Wi-Fi is
 * WAITING_FOR_WIFI until showCellularDataConfirmation is answered OK; a pack that the app does not
 * ship FAILED with PACK_UNAVAILABLE.
 */
package com.google.android.play.core.assetpacks;

import static com.google.android.play.core.assetpacks.model.AssetPackErrorCode.INTERNAL_ERROR;
import static com.google.android.play.core.assetpacks.model.AssetPackErrorCode.NO_ERROR;
import static com.google.android.play.core.assetpacks.model.AssetPackErrorCode.PACK_UNAVAILABLE;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.COMPLETED;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.DOWNLOADING;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.FAILED;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.NOT_INSTALLED;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.PENDING;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.TRANSFERRING;
import static com.google.android.play.core.assetpacks.model.AssetPackStatus.WAITING_FOR_WIFI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Packs are copied one after another on a single worker thread, and reported states are held only
 * in this manager's memory; later, installed packs are recognised only by their folder.
 */
final class LocalAssetPackManager implements AssetPackManager {
    /** Folder in the app's assets that holds one folder per pack. */
    static final String SOURCE_DIR = "assetpacks";
    /** Packs this large ask before downloading over mobile data, as Play does. */
    static final long CELLULAR_CONFIRMATION_BYTES = 150L * 1024 * 1024;

    private final Context context;
    private final File root;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "asset-pack-download");
        thread.setDaemon(true);
        return thread;
    });
    private final List<AssetPackStateUpdateListener> listeners = new CopyOnWriteArrayList<>();
    /** The last state reported for each pack fetched in this process. */
    private final Map<String, AssetPackState> states = new ConcurrentHashMap<>();
    private final Map<String, Long> sizes = new ConcurrentHashMap<>();
    private boolean cellularAllowed;

    LocalAssetPackManager(Context context) {
        this.context = context;
        this.root = new File(context.getFilesDir(), "assetpacks");
    }

    boolean serves(Context context) {
        return this.context == context;
    }

    @Override
    public AssetPackLocation getPackLocation(String packName) {
        File pack = new File(root, packName);
        return pack.isDirectory() ? new AssetPackLocation(pack.getPath()) : null;
    }

    /** Packs that the app does not ship are left out of the map. */
    @Override
    public Task<AssetPackStates> getPackStates(List<String> packNames) {
        Map<String, AssetPackState> result = new HashMap<>();
        for (String name : packNames) {
            AssetPackState state = states.get(name);
            List<String> files = sourceFiles(name);
            if (state == null && !files.isEmpty()) {
                long total = sizeOf(name, files);
                state = getPackLocation(name) != null
                        ? new AssetPackState(name, COMPLETED, NO_ERROR, total, total, 100)
                        : new AssetPackState(name, NOT_INSTALLED, NO_ERROR, 0, total, 0);
            }
            if (state != null) {
                result.put(name, state);
            }
        }
        return Tasks.forResult(new AssetPackStates(result));
    }

    /** A pack that is already on its way is not started again. */
    @Override
    public synchronized Task<AssetPackStates> fetch(List<String> packNames) {
        Map<String, AssetPackState> result = new HashMap<>();
        for (String name : packNames) {
            AssetPackState state = states.get(name);
            if (state == null || !isUnderway(state.status())) {
                state = start(name);
            }
            result.put(name, state);
        }
        return Tasks.forResult(new AssetPackStates(result));
    }

    @Override
    public void registerListener(AssetPackStateUpdateListener listener) {
        listeners.add(listener);
    }

    @Override
    public void unregisterListener(AssetPackStateUpdateListener listener) {
        listeners.remove(listener);
    }

    /**
     * Asks in a dialog over the activity whether the packs waiting for Wi-Fi may download over mobile
     * data; OK starts them. With no pack waiting it answers RESULT_OK at once.
     */
    @Override
    public Task<Integer> showCellularDataConfirmation(Activity activity) {
        TaskCompletionSource<Integer> result = new TaskCompletionSource<>();
        long waitingBytes = 0;
        for (AssetPackState state : states.values()) {
            if (state.status() == WAITING_FOR_WIFI) {
                waitingBytes += state.totalBytesToDownload();
            }
        }
        if (waitingBytes == 0) {
            result.setResult(Activity.RESULT_OK);
            return result.getTask();
        }
        String message = "The download is " + waitingBytes / (1024 * 1024)
                + " MB. Download it now over mobile data, or wait for Wi-Fi?";
        // A plain AlertDialog here, where Play opens its own confirmation screen; an OK also holds
        // for later fetches, since cellularAllowed is never reset to false.
        mainHandler.post(() -> new AlertDialog.Builder(activity)
                .setTitle("Download over mobile data?")
                .setMessage(message)
                .setPositiveButton("Download now", (dialog, which) -> {
                    allowCellular();
                    result.trySetResult(Activity.RESULT_OK);
                })
                .setNegativeButton("Wait for Wi-Fi", (dialog, which) -> result.trySetResult(Activity.RESULT_CANCELED))
                .setOnCancelListener(dialog -> result.trySetResult(Activity.RESULT_CANCELED))
                .show());
        return result.getTask();
    }

    private synchronized void allowCellular() {
        cellularAllowed = true;
        for (AssetPackState state : new ArrayList<>(states.values())) {
            if (state.status() == WAITING_FOR_WIFI) {
                start(state.name());
            }
        }
    }

    private static boolean isUnderway(int status) {
        return status == PENDING || status == DOWNLOADING || status == TRANSFERRING || status == WAITING_FOR_WIFI;
    }

    private AssetPackState start(String name) {
        List<String> files = sourceFiles(name);
        if (files.isEmpty()) {
            return report(new AssetPackState(name, FAILED, PACK_UNAVAILABLE, 0, 0, 0));
        }
        long total = sizeOf(name, files);
        if (getPackLocation(name) != null) {
            return report(new AssetPackState(name, COMPLETED, NO_ERROR, total, total, 100));
        }
        // Waiting packs start only from allowCellular once the dialog is answered OK; Play instead
        // resumes them by itself when Wi-Fi connects.
        if (total >= CELLULAR_CONFIRMATION_BYTES && !cellularAllowed && !onWifi()) {
            return report(new AssetPackState(name, WAITING_FOR_WIFI, NO_ERROR, 0, total, 0));
        }
        AssetPackState pending = report(new AssetPackState(name, PENDING, NO_ERROR, 0, total, 0));
        worker.execute(() -> download(name, files, total));
        return pending;
    }

    /** Runs on the worker thread. */
    private void download(String name, List<String> files, long total) {
        // A leftover .part folder from an earlier failed or interrupted copy is cleared first, so
        // a retry starts again from zero bytes rather than resuming.
        File part = new File(root, "." + name + ".part");
        deleteRecursively(part);
        try {
            long copied = 0;
            byte[] buffer = new byte[64 * 1024];
            for (String file : files) {
                File target = new File(part, "assets" + File.separator + file);
                File folder = target.getParentFile();
                if (!folder.isDirectory() && !folder.mkdirs()) {
                    throw new IOException("cannot make " + folder);
                }
                try (InputStream in = open(name, file); OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) > 0) {
                        out.write(buffer, 0, read);
                        copied += read;
                    }
                }
                // DOWNLOADING is reported once per copied file, not continuously, so a pack of one
                // large file jumps from PENDING straight to its full byte count.
                report(new AssetPackState(name, DOWNLOADING, NO_ERROR, copied, total, 0));
            }
            // Transfer progress stays 0 through TRANSFERRING and only COMPLETED reports 100,
            // whereas Play counts the transfer percentage up as files move.
            report(new AssetPackState(name, TRANSFERRING, NO_ERROR, total, total, 0));
            if (!part.renameTo(new File(root, name))) {
                throw new IOException("cannot move " + part);
            }
            report(new AssetPackState(name, COMPLETED, NO_ERROR, total, total, 100));
        } catch (IOException e) {
            deleteRecursively(part);
            // Every copy failure reports INTERNAL_ERROR with zero bytes downloaded, where Play
            // picks among network, storage and other error codes.
            report(new AssetPackState(name, FAILED, INTERNAL_ERROR, 0, total, 0));
        }
    }

    /** Records the state and tells the listeners on the main thread, in order. */
    private AssetPackState report(AssetPackState state) {
        states.put(state.name(), state);
        mainHandler.post(() -> {
            for (AssetPackStateUpdateListener listener : listeners) {
                listener.onStateUpdate(state);
            }
        });
        return state;
    }

    private InputStream open(String name, String file) throws IOException {
        return context.getAssets().open(SOURCE_DIR + "/" + name + "/" + file);
    }

    /** The pack's files, relative to its folder in the assets; empty when the app does not ship it. */
    private List<String> sourceFiles(String name) {
        List<String> files = new ArrayList<>();
        try {
            collect(SOURCE_DIR + "/" + name, "", files);
        } catch (IOException e) {
            files.clear();
        }
        return files;
    }

    private void collect(String base, String relative, List<String> files) throws IOException {
        String[] children = context.getAssets().list(relative.isEmpty() ? base : base + "/" + relative);
        if (children == null || children.length == 0) {
            // AssetManager lists nothing under a file.
            if (!relative.isEmpty()) {
                files.add(relative);
            }
            return;
        }
        for (String child : children) {
            collect(base, relative.isEmpty() ? child : relative + "/" + child, files);
        }
    }

    /**
     * The total is the uncompressed size of the shipped files, measured by reading each one
     * through once and then cached per pack name for this manager's life.
     */
    private long sizeOf(String name, List<String> files) {
        Long known = sizes.get(name);
        if (known != null) {
            return known;
        }
        long total = 0;
        byte[] buffer = new byte[64 * 1024];
        for (String file : files) {
            try (InputStream in = open(name, file)) {
                int read;
                while ((read = in.read(buffer)) > 0) {
                    total += read;
                }
            } catch (IOException e) {
                // An unreadable file fails the copy later; it adds nothing here.
            }
        }
        sizes.put(name, total);
        return total;
    }

    private boolean onWifi() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network network = manager == null ? null : manager.getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI);
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
