/*
 * Holds a named, ordered list of Photo objects and lets it travel in a Parcel. writeToParcel
 * writes the name, then the count, then each Photo's fields inline. AlbumCreator reads them back
 * in the same order through Photo.CREATOR, so the two must change together. Equality and hashing
 * use both name and photos.
 */
package app.photo.model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Album implements Parcelable {
    public static final Companion Companion = new Companion(null);
    public static final int OBJECT_SIZE = 8;

    private final String name;
    private final List<Photo> photos;

    public Album(String name, List<Photo> photos) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(photos, "photos");
        this.name = name;
        this.photos = photos;
    }

    public final String photoCountLabel() {
        // Gives the list size followed by " photos", so 3 photos gives "3 photos". The suffix does
        // not vary with the count.
        return photos.size() + " photos";
    }

    public final Photo firstPhoto() {
        return (Photo) CollectionsKt.firstOrNull(photos);
    }

    public final String getName() {
        return name;
    }

    @Override 
    public int describeContents() {
        return 0;
    }

    @Override 
    public boolean equals(Object anyOther) {
        if (this == anyOther) {
            return true;
        }
        if (!(anyOther instanceof Album)) {
            return false;
        }
        Album other = (Album) anyOther;
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        
        return Intrinsics.areEqual(photos, other.photos);
    }

    @Override 
    public int hashCode() {
        // Combines the same two fields that equals compares, so a change to one must go with a
        // change to the other.
        return (name.hashCode() * 31) + photos.hashCode();
    }

    @Override 
    public String toString() {
        return "Album(name=" + name + ", photos=" + photos + ')';
    }

    @Override 
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        out.writeString(name);
        // Photos are written with no per-item marker, so the reader relies on this count to know
        // how many Photo records follow.
        out.writeInt(photos.size());
        for (Photo photo : photos) {
            photo.writeToParcel(out, flags);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is never read. It only gives a public path to the private
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

    }

    public static final class AlbumCreator implements Creator<Album> {
        @Override 
        public final Album createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            String name = parcel.readString();
            // A negative count makes the ArrayList constructor throw IllegalArgumentException, and
            // a count of zero yields an empty album.
            int size = parcel.readInt();
            ArrayList list = new ArrayList(size);
            for (int i = 0; i != size; i++) {
                // Calls createFromParcel directly because writeToParcel wrote each Photo's fields
                // rather than a parcelable wrapper.
                list.add(Photo.CREATOR.createFromParcel(parcel));
            }
            return new Album(name, list);
        }

        @Override 
        public final Album[] newArray(int size) {
            return new Album[size];
        }
    }

    public static final Creator<Album> CREATOR = new AlbumCreator();
}
