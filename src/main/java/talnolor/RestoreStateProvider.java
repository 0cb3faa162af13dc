/*
 * Each time state is saved, returns a bundle whose only entry is "restored" set to true.
 */
package talnolor;

import android.os.Bundle;
import androidx.savedstate.SavedStateRegistry;

public final class RestoreStateProvider implements SavedStateRegistry.SavedStateProvider {
    @Override
    public final Bundle saveState() {
        Bundle bundle = new Bundle();
        bundle.putBoolean("restored", true);
        return bundle;
    }
}
