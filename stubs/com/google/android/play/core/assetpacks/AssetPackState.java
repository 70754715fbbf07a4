/*
 * Stand-in for Play Asset Delivery's AssetPackState: one pack's status, error code and download
 * and transfer progress at one moment.
 */
package com.google.android.play.core.assetpacks;

/**
 * A final value class here, built only inside this package; the library's AssetPackState is
 * abstract.
 */
public final class AssetPackState {
    private final String name;
    private final int status;
    private final int errorCode;
    private final long bytesDownloaded;
    private final long totalBytesToDownload;
    private final int transferProgressPercentage;

    AssetPackState(String name, int status, int errorCode, long bytesDownloaded, long totalBytesToDownload,
                   int transferProgressPercentage) {
        this.name = name;
        this.status = status;
        this.errorCode = errorCode;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytesToDownload = totalBytesToDownload;
        this.transferProgressPercentage = transferProgressPercentage;
    }

    public String name() {
        return name;
    }

    /** One of model.AssetPackStatus. */
    public int status() {
        return status;
    }

    /** One of model.AssetPackErrorCode. */
    public int errorCode() {
        return errorCode;
    }

    public long bytesDownloaded() {
        return bytesDownloaded;
    }

    public long totalBytesToDownload() {
        return totalBytesToDownload;
    }

    public int transferProgressPercentage() {
        return transferProgressPercentage;
    }
}
