/*
 * Observer that copies a connection request's via stops into the via list view each time the
 * request changes. For each slot up to the feature-flag maximum, it shows the stop's title, delete
 * button and duration when a via exists. Otherwise it clears or hides them.
 */
package talnolor;

import de.talnolor.data.history.SmartLocation;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.ui.view.ViaListView;

public final class ViaListUpdater implements Observer2<ConnectionRequest2> {
    public final ViaOptionsUiGroup presenter;
    public final ViaListView viaListView;

    public ViaListUpdater(ViaOptionsUiGroup viaOptionsUiGroup, ViaListView viaListView) {
        this.presenter = viaOptionsUiGroup;
        this.viaListView = viaListView;
    }

    @Override
    public final void onChanged(ConnectionRequest2 it) {
        // A null request leaves the view as it is.
        if (it != null) {
            int viaMax = FeatureFlags.instance.getMaxViaCount();
            for (int i = 0; i < viaMax; i++) {
                Location via = it.getVia(i);
                boolean z = false;
                SmartLocation location = via != null ? SmartLocationKt.asSmart(via) : null;
                if (location != null) {
                    z = true;
                }
                String str = null;
                if (z && location != null) {
                    str = location.getTitle();
                }
                this.viaListView.setViaInputText(i, str);
                // 0 and 8 are View.VISIBLE and View.GONE. An empty slot also gets its duration
                // disabled and set to 0.
                this.viaListView.setViaDeleteVisibility(i, z ? 0 : 8);
                this.viaListView.setDurationEnabled(i, z);
                this.viaListView.setDurationValue(i, z ? it.getViaDuration(i) : 0);
            }
        }
    }
}
