/*
 * Represents one photo with preview, thumbnail and full-size URIs, raw dimensions, an optional
 * description and category, and a mutable source. It converts to and from a Parcel. The Companion
 * builds a Photo from either a LocalPhoto or a DtoUnsplashPhoto, using the bitmask constructor to
 * fill in defaults for description, category and source. writeToParcel and PhotoCreator must agree
 * on field order. equals, hashCode and toString cover all nine fields.
 */
package app.photo.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.calridor.image.picker.data.api.dto.DtoUnsplashPhoto;
import com.calridor.image.picker.data.api.dto.DtoUnsplashUrls;
import com.calridor.image.picker.utils.resusable.Enums;

import java.io.File;

import local.LocalPhoto;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Photo implements Parcelable {

    public static final Companion Companion = new Companion(null);
    public static final int OBJECT_SIZE = 8;

    private final long imageId;

    private final Uri previewUri;

    private final Uri thumbUri;
    private final String desc;

    private final Uri rawUri;
    private final int rawWidth;
    private final int rawHeight;

    private final String category;

    /**
     * This is the only mutable field, and setSource changes it. That also changes equals and
     * hashCode, so a Photo must not be altered while it is a key in a hash-based collection.
     */
    private Enums.PhotoSource source;

    /**
     * desc and category are the only references not passed to checkNotNullParameter, and hashCode
     * treats them as possibly null.
     */
    public Photo(long imageId, Uri previewUri, Uri thumbUri,
                 String desc, Uri rawUri,
                 int rawWidth, int rawHeight, String category,
                 Enums.PhotoSource source) {
        Intrinsics.checkNotNullParameter(previewUri, "previewUri");
        Intrinsics.checkNotNullParameter(thumbUri, "thumbUri");
        Intrinsics.checkNotNullParameter(rawUri, "rawUri");
        Intrinsics.checkNotNullParameter(source, "source");
        this.imageId = imageId;
        this.previewUri = previewUri;
        this.thumbUri = thumbUri;
        this.desc = desc;
        this.rawUri = rawUri;
        this.rawWidth = rawWidth;
        this.rawHeight = rawHeight;
        this.category = category;
        this.source = source;
    }

    /**
     * Bits of defaultsMask replace arguments with defaults: 8 clears desc, 128 clears category and 256
     * sets source to LOCAL. Other bits and marker are not read. For example, 264 = 256 + 8 nulls
     * desc and forces LOCAL while keeping category.
     */
    public Photo(long imageId, Uri previewUri, Uri thumbUri, String desc,
                 Uri rawUri, int rawWidth, int rawHeight, String category,
                 Enums.PhotoSource source, int defaultsMask, DefaultConstructorMarker marker) {
        this(imageId, previewUri, thumbUri,
                ((defaultsMask & 8) != 0 ? null : desc), rawUri,
                rawWidth, rawHeight, ((defaultsMask & 128) != 0 ? null : category),
                ((defaultsMask & 256) != 0 ? Enums.PhotoSource.LOCAL : source));
    }

    public final String getCategory() {
        return category;
    }

    public final String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public final Uri getPreviewUri() {
        return previewUri;
    }

    public final int getRawHeight() {
        return rawHeight;
    }

    public final Uri getRawUri() {
        return rawUri;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Photo)) {
            return false;
        }
        Photo other = (Photo) o;
        // Compares all nine fields, primitives with != and references with areEqual, and stops at the
        // first difference. source is an enum, so == is used for it.
        if (imageId != other.imageId) {
            return false;
        }
        if (!Intrinsics.areEqual(previewUri, other.previewUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(thumbUri, other.thumbUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(desc, other.desc)) {
            return false;
        }
        if (!Intrinsics.areEqual(rawUri, other.rawUri)) {
            return false;
        }
        if (rawWidth != other.rawWidth) {
            return false;
        }
        if (rawHeight != other.rawHeight) {
            return false;
        }
        if (!Intrinsics.areEqual(category, other.category)) {
            return false;
        }
        
        return source == other.source;
    }

    public final int getRawWidth() {
        return rawWidth;
    }

    public final Enums.PhotoSource getSource() {
        return source;
    }

    public final Uri getThumbUri() {
        return thumbUri;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the same order as equals, with multiplier 31. A null desc or
        // category contributes 0, so the hash never dereferences them.
        int result = Long.hashCode(imageId);

        int result2 = (result * 31) + previewUri.hashCode();
        int result3 = (result2 * 31) + thumbUri.hashCode();
        int result4 = desc == null ? 0 : desc.hashCode();
        int result5 = (((((((((result3 * 31) + result4) * 31) + rawUri.hashCode()) * 31) +
                Integer.hashCode(rawWidth)) * 31) + Integer.hashCode(rawHeight)) *
                31) + (category == null ? 0 : category.hashCode());
        return (result5 * 31) + source.hashCode();
    }

    public final void setSource(Enums.PhotoSource source) {
        Intrinsics.checkNotNullParameter(source, "<set-?>");
        this.source = source;
    }

    @Override
    public String toString() {
        return "Photo(imageId=" + imageId + ", previewUri=" + previewUri + ", thumbUri=" +
                thumbUri + ", desc=" + desc + ", rawUri=" + rawUri + ", rawWidth=" + rawWidth +
                ", rawHeight=" + rawHeight + ", category=" +
                category + ", source=" + source +
                ')';
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // The field order here is the parcel layout: imageId, previewUri, thumbUri, desc, rawUri,
        // rawWidth, rawHeight, category, then the source constant's name. PhotoCreator reads
        // exactly this sequence, and Album writes these records back to back.
        out.writeLong(imageId);
        out.writeParcelable(previewUri, flags);
        out.writeParcelable(thumbUri, flags);
        out.writeString(desc);
        out.writeParcelable(rawUri, flags);
        out.writeInt(rawWidth);
        out.writeInt(rawHeight);
        out.writeString(category);
        // The source is stored by constant name, so renaming an Enums.PhotoSource constant makes
        // valueOf fail when a parcel written under the old name is read.
        out.writeString(source.name());
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Uses the one LocalPhoto URI for preview, thumbnail and raw. Flag 264 makes desc null and
         * sets source to LOCAL.
         */
        private final Photo fromLocalPhoto(LocalPhoto localPhoto) {
            long imageId = localPhoto.getId();
            Uri uri = localPhoto.getUri();
            int imageWidth = localPhoto.getWidth();
            int imageHeight = localPhoto.getHeight();
            // The parent folder name is used as the category.
            File file = new File(localPhoto.getPath()).getParentFile();
            // The category is the name of the folder holding the file, so a path ending in
            // "Camera/a.jpg" gives "Camera". A bare file name has no parent, which gives null.
            return new Photo(imageId, uri, uri, null, uri, imageWidth,
                    imageHeight, file != null ? file.getName() : null, null, 264, null);
        }

        /**
         * Maps the DtoUnsplashPhoto URLs: regular to preview, thumb to thumbnail and raw to raw.
         * When getUrls() is null, each Uri.parse receives null.
         */
        private final Photo fromUnsplash(DtoUnsplashPhoto unsplashPhoto) {
            DtoUnsplashUrls urls = unsplashPhoto.getUrls();
            Uri previewUri = Uri.parse(urls != null ? urls.getRegular() : null);
            Uri thumbUri = Uri.parse(urls != null ? urls.getThumb() : null);
            String desc = unsplashPhoto.getDesc();
            Uri rawUri = Uri.parse(urls != null ? urls.getRaw() : null);
            int rawWidth = unsplashPhoto.getWidth();
            int rawHeight = unsplashPhoto.getHeight();
            // imageId is the int hash of the string id, widened to long. Equal ids give equal
            // imageIds, but different ids can share one.
            long imageId = unsplashPhoto.getId().hashCode();
            Intrinsics.checkNotNull(previewUri);
            Intrinsics.checkNotNull(thumbUri);
            Intrinsics.checkNotNull(rawUri);
            // Flag 128 makes category null; the source is UNSPLASH, and the description from the
            // DTO is kept.
            return new Photo(imageId, previewUri, thumbUri, desc, rawUri, rawWidth, rawHeight,
                    null, Enums.PhotoSource.UNSPLASH, 128, null);
        }

        /**
         * LocalPhoto is tested first. Any type other than LocalPhoto or DtoUnsplashPhoto raises
         * IllegalArgumentException rather than returning null.
         */
        public final Photo fromAny(Object any) {
            Intrinsics.checkNotNullParameter(any, "any");
            Photo photo;
            if (any instanceof LocalPhoto) {
                photo = fromLocalPhoto((LocalPhoto) any);
            } else {
                if (!(any instanceof DtoUnsplashPhoto)) {
                    throw new IllegalArgumentException("Unknown type of photo");
                }
                photo = fromUnsplash((DtoUnsplashPhoto) any);
            }
            return photo;
        }
    }

    public static final Creator<Photo> CREATOR = new PhotoCreator();

    public static final class PhotoCreator implements Creator<Photo> {
        @Override 
        public final Photo createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            long imageId = parcel.readLong();
            // Reads must mirror writeToParcel's order. Photo's class loader is passed to each
            // readParcelable for the Uri fields.
            Uri previewUri = parcel.readParcelable(Photo.class.getClassLoader());
            Uri thumbUri = parcel.readParcelable(Photo.class.getClassLoader());
            String desc = parcel.readString();
            Uri rawUri = parcel.readParcelable(Photo.class.getClassLoader());
            int rawWidth = parcel.readInt();
            int rawHeight = parcel.readInt();
            String category = parcel.readString();
            String name = parcel.readString();
            // valueOf throws IllegalArgumentException if the stored name matches no constant. The
            // name must match exactly, including case, as written by name().
            Enums.PhotoSource source = Enums.PhotoSource.valueOf(name);
            // Uses the full constructor, so every field, including source, comes from the parcel
            // and no default bits apply.
            return new Photo(imageId, previewUri, thumbUri, desc, rawUri,
                    rawWidth, rawHeight, category, source);
        }

        @Override 
        public final Photo[] newArray(int size) {
            return new Photo[size];
        }
    }
}
