/*
 * Keeps a string-keyed set of Bundles next to a parent view's saved state so that both survive
 * parceling. writeToParcel writes the super state, then a count, a key array and a Bundle array.
 * The private parcel constructor reads them back in the same order and rebuilds the map one pair
 * at a time.
 */
package ui.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.customview.view.AbsSavedState;

import p.g_2;

public class ExtendableSavedState extends AbsSavedState {
    public final g_2<String, Bundle> states;

    public ExtendableSavedState(Parcelable superState) {

        super(superState);
        this.states = new g_2<>();
    }

    private ExtendableSavedState(Parcel in, ClassLoader loader) {

        super(in, loader);

        // The count is read first, as writeToParcel writes it. readStringArray and readTypedArray
        // fill arrays that must already have length N.
        final int N = in.readInt();
        final String[] keys = new String[N];
        in.readStringArray(keys);
        final Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);

        this.states = new g_2<>(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    /**
     * As a ClassLoaderCreator, it lets the system pass a class loader. The one-argument form
     * passes null instead.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR
            = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel) {

            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel parcel, ClassLoader classLoader) {

            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {

            return new ExtendableSavedState[size];
        }
    };

    @Override
    public String toString() {

        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + this.states
                + "}";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        super.writeToParcel(dest, flags);

        // Keys and bundles are copied into parallel arrays at the same index i. That keeps pair i
        // together when it is read back.
        final int N = this.states.size();
        dest.writeInt(N);
        final String[] keys = new String[N];
        final Bundle[] states = new Bundle[N];
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.l(i);
            states[i] = this.states.p(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

}
