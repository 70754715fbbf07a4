/*
 * Comparator over GalleryPhoto entries, keyed by their modification dates.
 */
package gallery;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

import qj.GalleryPhoto;

/**
 * Orders gallery photos newest first.
 */
public final class DateComparator<T> implements Comparator {
  @Override
  public final int compare(Object first, Object second) {
    // Passes the second photo's date before the first's; an argument that is not a GalleryPhoto
    // makes the cast throw ClassCastException.
    return ComparisonsKt.compareValues(((GalleryPhoto) second).getDateModified(), ((GalleryPhoto) first).getDateModified());
  }
}
