/*
 * Stand-in for dagger.hilt.internal.UnsafeCasts (Hilt): an unchecked cast.
 */
package dagger.hilt.internal;

public final class UnsafeCasts {
    private UnsafeCasts() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T unsafeCast(Object object) {
        return (T) object;
    }
}
