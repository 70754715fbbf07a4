/*
 * Builds lists of GalleryPhoto entries from two sources: the device's media store and sample
 * images bundled as assets. getPhotos queries the internal image table and then the external one,
 * reading either all images or a single named bucket, through two cursor-walking helpers that map
 * each row to a GalleryPhoto. It then hands the combined list and a DateComparator to sortWith.
 * getSamplePhotos copies the bundled samples into app storage on first use and builds entries from
 * the image files in a folder chosen by the photo type. All work runs on the calling thread and
 * uses the stored context.
 */
package gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.coroutines.Continuation;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import nj.AssetCopier;

import kotlin.io.CloseableKt;

import qj.GalleryPhoto;

import kotlin.jvm.internal.Intrinsics;

import logging.DebugLog;

/**
 * GalleryLoader loads local photos from the device's media store and
 * the bundled sample photos.
 *
 */
public final class GalleryLoader {

    /**
     * Supplies the content resolver, the files directory and the asset manager; every method
     * depends on it.
     */
    private final Context context;

    public GalleryLoader(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @SuppressLint({"Range"})
    private final List<GalleryPhoto> queryBucketPhotos(Uri mediaUri, String dirName) {
        List<GalleryPhoto> galleryPhotos = new ArrayList<>();
        String selection = "bucket_display_name=?";
        String[] selectionArgs = new String[]{dirName};
        Cursor cursor = this.context.getContentResolver().query(mediaUri, null, selection, selectionArgs, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    // The entry's URI is the table URI with the row id appended, so row id 42
                    // gives the table URI followed by /42.
                    Uri contentUri = Uri.withAppendedPath(mediaUri, String.valueOf(id));
                    int width = cursor.getInt(cursor.getColumnIndex("width"));
                    int height = cursor.getInt(cursor.getColumnIndex("height"));
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    long date = cursor.getLong(cursor.getColumnIndex("date_modified"));
                    DebugLog.log("URI: " + contentUri + ", Path: " + path);
                    Date modified = new Date(date * 1000);
                    Intrinsics.checkNotNull(contentUri);
                    Intrinsics.checkNotNull(path);
                    galleryPhotos.add(new GalleryPhoto(id, modified, contentUri, width, height, path));
                }
            } catch (Throwable throwable) {
                // On failure the cursor is closed with the error attached and the error is
                // rethrown. On success it is closed once after the loop, so every path closes it
                // exactly once.
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(cursor, throwable);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }
        return galleryPhotos;
    }

    @SuppressLint({"Range"})
    private final List<GalleryPhoto> queryPhotos(Uri mediaUri) {
        List<GalleryPhoto> galleryPhotos = new ArrayList<>();
        Cursor cursor = this.context.getContentResolver().query(mediaUri, null, null, null, null);
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    Uri contentUri = Uri.withAppendedPath(mediaUri, String.valueOf(id));
                    int width = cursor.getInt(cursor.getColumnIndex("width"));
                    int height = cursor.getInt(cursor.getColumnIndex("height"));
                    String path = cursor.getString(cursor.getColumnIndex("_data"));
                    long date = cursor.getLong(cursor.getColumnIndex("date_modified"));
                    DebugLog.log("URI: " + contentUri + ", Path: " + path);
                    Date modified = new Date(date * 1000);
                    Intrinsics.checkNotNull(contentUri);
                    Intrinsics.checkNotNull(path);
                    galleryPhotos.add(new GalleryPhoto(id, modified, contentUri, width, height, path));
                }
            } catch (Throwable throwable) {
                try {
                    throw throwable;
                } finally {
                    CloseableKt.closeFinally(cursor, throwable);
                }
            }
            CloseableKt.closeFinally(cursor, null);
        }
        return galleryPhotos;
    }

    /**
     * Builds entries from the sample folder for the given type. REMOVE_BG and BACKGROUND_IMAGE
     * share one folder, and any other type throws NoWhenBranchMatchedException.
     */
    public final List<GalleryPhoto> getSamplePhotos(EditMode galleryPhotoType) {
        Intrinsics.checkNotNullParameter(galleryPhotoType, "galleryPhotoType");
        ArrayList samplePhotos = new ArrayList();
        String sampleDirPath = this.context.getFilesDir().getPath() + File.separator + "sample";
        // The copy runs only when the sample directory is missing, so later calls reuse the files
        // already on disk; a partly filled directory is not copied again.
        if (!new File(sampleDirPath).exists()) {
            AssetCopier assetCopier = AssetCopier.INSTANCE;
            File filesDir = this.context.getFilesDir();
            Intrinsics.checkNotNullExpressionValue(filesDir, "getFilesDir(...)");
            AssetManager assets = this.context.getAssets();
            Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");
            assetCopier.copyAssets(filesDir, assets, "sample");
        }
        String dirName;
        switch (galleryPhotoType) {
            case REMOVE_OBJ:
                dirName = "remove_obj_sample";
                break;
            case REMOVE_BG:
            case BACKGROUND_IMAGE:
                dirName = "remove_bg_sample";
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty.
        File[] sampleFiles = new File(this.context.getFilesDir(), "sample" + File.separator + dirName).listFiles();
        if (sampleFiles != null) {
            for (File file: sampleFiles) {
                // Each file is fully decoded only to read its pixel width and height.
                Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                // The file's last-modified time serves both as the entry's id and as its date.
                long lastModified = file.lastModified();
                Date date = new Date(file.lastModified());
                Intrinsics.checkNotNull(file);
                Uri fileUri = Uri.fromFile(file);
                Intrinsics.checkNotNullExpressionValue(fileUri, "fromFile(this)");
                String absolutePath = file.getAbsolutePath();
                Intrinsics.checkNotNullExpressionValue(absolutePath, "getAbsolutePath(...)");
                samplePhotos.add(new GalleryPhoto(lastModified, date, fileUri, bitmap.getWidth(), bitmap.getHeight(), absolutePath));
            }
        }
        return samplePhotos;
    }

    @SuppressLint({"Range"})
    public final Object getPhotos(String bucketName, Continuation<? super List<GalleryPhoto>> continuation) {
        List<GalleryPhoto> galleryPhotos = new ArrayList<>();
        if (bucketName != null) {
            Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(internalUri, "INTERNAL_CONTENT_URI");
            galleryPhotos.addAll(queryBucketPhotos(internalUri, bucketName));
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(externalUri, "EXTERNAL_CONTENT_URI");
            galleryPhotos.addAll(queryBucketPhotos(externalUri, bucketName));
        } else {
            Uri internalUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(internalUri, "INTERNAL_CONTENT_URI");
            galleryPhotos.addAll(queryPhotos(internalUri));
            Uri externalUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intrinsics.checkNotNullExpressionValue(externalUri, "EXTERNAL_CONTENT_URI");
            galleryPhotos.addAll(queryPhotos(externalUri));
        }
        // Zero or one entry skips the call; otherwise the list and a DateComparator are passed to
        // sortWith.
        if (galleryPhotos.size() > 1) {
            CollectionsKt.sortWith(galleryPhotos, new DateComparator<>());
        }
        return galleryPhotos;
    }
}
