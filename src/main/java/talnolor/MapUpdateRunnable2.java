/*
 * Syncs a train flyout's follow mode with its recenter button's selection, then shows, removes or
 * redraws the train's route on the map.
 */
package talnolor;

import android.view.View;

import de.talnolor.map.viewmodel.MapViewModel;

public final class MapUpdateRunnable2 implements Runnable {
    public final TrainFlyout viewModel;

    public MapUpdateRunnable2(TrainFlyout trainFlyout) {
        this.viewModel = trainFlyout;
    }

    @Override
    public final void run() {
        TrainFlyout trainFlyout = this.viewModel;
        boolean isSelected = ((View) trainFlyout.recenterButtonView.getValue()).isSelected();
        trainFlyout.setFollowMode(isSelected);
        Path recenterJourney = trainFlyout.recenterJourney;
        TrainParameters trainParams = trainFlyout.trainParams;
        // The first time autoShowRoute applies and no route is stored, RouteHighlightingCoroutine
        // is launched in the flyout's lifecycle scope, and expanded blocks a second launch.
        // Without autoShowRoute the stored route is removed; otherwise a stored route is redrawn,
        // and an unexpanded flyout with no route does nothing.
        if (recenterJourney == null && !trainFlyout.expanded && trainParams != null && trainParams.autoShowRoute) {
            BuildersKt.launch(WebbugTracker.lifecycleScope(trainFlyout), null, null, new RouteHighlightingCoroutine(trainFlyout, null), 3);
            trainFlyout.expanded = true;
        } else if (trainParams == null || !trainParams.autoShowRoute) {
            trainFlyout.mapViewModel.removeFromMap(recenterJourney, new MapDataStyling(true, null, 2));
        } else if (recenterJourney != null) {
            MapViewModel.updateMap$default(trainFlyout.mapViewModel, recenterJourney, recenterJourney, new MapDataStyling(true, null, 2), null, 8, null);
        }
    }
}
