/*
 * Click listener that asks the captured MapLayersUiState to reload, whichever view was clicked.
 */
package talnolor;

import android.view.View;

public final class ReloadClickListener implements View.OnClickListener {
    public final MapLayersUiState mapLayersUiState;

    public ReloadClickListener(MapLayersUiState mapLayersUiState) {
        this.mapLayersUiState = mapLayersUiState;
    }

    @Override
    public final void onClick(View view) {
        this.mapLayersUiState.reload();
    }
}
