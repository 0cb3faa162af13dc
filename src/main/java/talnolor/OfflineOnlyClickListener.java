/*
 * Click handler that asks the owning station table screen's facade to search in offline-only mode.
 * It reads the facade at click time and does nothing while that facade is null.
 */
package talnolor;

import android.view.View;

public final class OfflineOnlyClickListener implements View.OnClickListener {
    public final StationTableResultScreen owner;

    public OfflineOnlyClickListener(StationTableResultScreen stationTableResultScreen) {
        this.owner = stationTableResultScreen;
    }

    @Override
    public final void onClick(View view) {
        StationTableFacade stationTableFacade = this.owner.facade;
        if (stationTableFacade != null) {
            stationTableFacade.startSearch(SearchMode.OFFLINE_ONLY);
        }
    }
}
