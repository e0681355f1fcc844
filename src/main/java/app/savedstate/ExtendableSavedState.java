/*
 * Saved view state that carries a map from string keys to Bundles in addition to the parent state.
 * It writes the map to a Parcel as a count, then a key array, then a Bundle array. The Parcel
 * constructor reads them back in the same order and pairs keys with bundles by index.
 */
package app.savedstate;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

public class ExtendableSavedState extends AbsSavedState {
    public final SimpleArrayMap<String, Bundle> states;

    /**
     * Android looks up CREATOR to rebuild this state from a Parcel. The overload without a loader
     * passes null through to the constructor.
     */
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator<ExtendableSavedState>() {
        @Override
        public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new ExtendableSavedState(in, loader);
        }

        @Override
        public ExtendableSavedState createFromParcel(Parcel in) {
            return new ExtendableSavedState(in, null);
        }

        @Override
        public ExtendableSavedState[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };


    public ExtendableSavedState(Parcelable superState) {
        super(superState);
        states = new SimpleArrayMap<>();
    }

    ExtendableSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // Reading must mirror writeToParcel exactly: first the count N, then N keys, then N
        // Bundles. A change to one side has to be made on the other as well.
        int N = in.readInt();
        String[] keys = new String[N];
        in.readStringArray(keys);
        Bundle[] states = new Bundle[N];
        in.readTypedArray(states, Bundle.CREATOR);
        // The map is sized to N up front. keys[i] is paired with states[i], so if a key appears
        // twice the later Bundle wins.
        this.states = new SimpleArrayMap<>(N);
        for (int i = 0; i < N; i++) {
            this.states.put(keys[i], states[i]);
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parent state is written first because the Parcel constructor passes the Parcel to
        // AbsSavedState before it reads the count.
        dest.writeParcelable(getSuperState(), flags);
        final int N = states.size();
        dest.writeInt(N);
        String[] keys = new String[N];
        Bundle[] states = new Bundle[N];
        // Using keyAt and valueAt with the same index keeps keys and bundles aligned. For example,
        // a map with two entries writes 2, then both keys, then both bundles.
        for (int i = 0; i < N; i++) {
            keys[i] = this.states.keyAt(i);
            states[i] = this.states.valueAt(i);
        }
        dest.writeStringArray(keys);
        dest.writeTypedArray(states, 0);
    }

    @Override
    public String toString() {
        // Includes the identity hash in hex so that separate instances with equal maps can be told
        // apart in logs.
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states
                + "}";
    }
}
