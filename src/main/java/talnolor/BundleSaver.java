/*
 * Supplies the saved-state registry with the navigation state as a bundle. On each save it takes a
 * fresh snapshot, wraps it with its kotlinx serializer in a JsonParcel and puts that into a new
 * Bundle.
 */
package talnolor;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

import de.talnolor.utils.JsonParcel;

import kotlinx.serialization.KSerializer;

public final class BundleSaver implements SavedStateRegistry.SavedStateProvider {
    public final NavigationState state;

    @Override
    public Bundle saveState() {
        Bundle result = new Bundle();
        NavigationState.Snapshot navigationState = this.state.getSnapshot();
        KSerializer<NavigationState.Snapshot> serializer = NavigationState.Snapshot.Companion.serializer();
        JsonParcel stateJsonParcel =
                new JsonParcel(new JsonParcel.Payload.FromSerializableX<>(navigationState, serializer));
        // Stored under the key "state", so whatever restores it must read the same key.
        result.putParcelable("state", stateJsonParcel);
        return result;
    }

    public BundleSaver(NavigationState state) {
        this.state = state;
    }
}
