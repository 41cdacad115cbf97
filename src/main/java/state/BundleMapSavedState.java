package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.F_2;

import savedstate.ChainedSavedState;

/**
 * Saved state that keeps one Bundle per String key, stacked on a chained super state.
 */
public class BundleMapSavedState extends ChainedSavedState {
    public final F_2<String, Bundle> states;

    /**
     * A ClassLoaderCreator, so a loader can reach the super state. The one-argument form passes
     * null.
     */
    public static final Parcelable.Creator<BundleMapSavedState> CREATOR = new Parcelable.ClassLoaderCreator<BundleMapSavedState>() {
        @Override
        public BundleMapSavedState createFromParcel(Parcel in) {
            return new BundleMapSavedState(in, null);
        }

        @Override
        public BundleMapSavedState createFromParcel(Parcel in, ClassLoader loader) {
            return new BundleMapSavedState(in, loader);
        }

        @Override
        public BundleMapSavedState[] newArray(int size) {
            return new BundleMapSavedState[size];
        }

    };

    @Override
    public String toString() {
        return "ExtendableSavedState{"
                + Integer.toHexString(System.identityHashCode(this))
                + " states=" + states + "}";
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The super state goes first because the restoring constructor reads it first. Both
        // methods must keep the same order.
        super.writeToParcel(out, flags);
        int size = states.size();
        // After the super state come the entry count, then all keys, then all Bundles. Index i of
        // the keys pairs with index i of the Bundles.
        out.writeInt(size);
        String[] keys = new String[size];
        Bundle[] bundles = new Bundle[size];
        for (int index = 0; index < size; index++) {
            keys[index] = states.keyAt(index);
            bundles[index] = states.valueAt(index);
        }
        out.writeStringArray(keys);
        out.writeTypedArray(bundles, 0);
    }

    /**
     * Create a {@code BundleMapSavedState} instance with a {@link Parcelable} from the super state.
     *
     * @param superState The {@link Parcelable} returned from the super state.
     */
    public BundleMapSavedState(Parcelable superState) {
        super(superState);
        this.states = new F_2<>();
    }

    /**
     * Restore a {@code BundleMapSavedState} instance from a {@link Parcel}.
     *
     * @param in     The {@link Parcel}.
     * @param loader The {@link ClassLoader} handed to the super state, may be null.
     */
    private BundleMapSavedState(Parcel in, ClassLoader loader) {
        super(in, loader);
        // readStringArray and readTypedArray need arrays of exactly the written length, so this
        // count sizes both. An empty map round-trips as 0 and two empty arrays.
        int size = in.readInt();
        String[] keys = new String[size];
        in.readStringArray(keys);
        Bundle[] tmpBundles = new Bundle[size];
        in.readTypedArray(tmpBundles, Bundle.CREATOR);
        this.states = new F_2<>(size);
        for (int index = 0; index < size; index++) {
            states.put(keys[index], tmpBundles[index]);
        }
    }
}
