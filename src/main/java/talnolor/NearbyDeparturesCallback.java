/*
 * Feeds nearby-departure search results and outcomes into the home module view, and always stores
 * the newest results on it.
 */
package talnolor;

import de.talnolor.android.R;
import de.talnolor.home.view.HomeModuleNearbyDeparturesView;
import de.talnolor.utils.ErrorMessageFormatter;

import java.util.List;

public final class NearbyDeparturesCallback implements ResultsListener {
    public final HomeModuleNearbyDeparturesView view;

    public NearbyDeparturesCallback(HomeModuleNearbyDeparturesView view) {
        this.view = view;
    }

    @Override
    public final void onResultsChanged(List<Location> results) {
        // While the view is visible it redraws now and shows its empty text when updateLocations
        // returns false; while it is hidden only needsRefresh is cleared.
        if (this.view.visible) {
            if (!this.view.updateLocations(results)) {
                this.view.updateEmptyText();
            }
        } else {
            this.view.needsRefresh = false;
        }
        this.view.locations = results;
    }

    @Override
    public final void onError(RequestError error) {
        // Errors and cancellation only set the empty text, and nothing here redraws it.
        view.emptyText = ErrorMessageFormatter.formatErrorForOutput(view.getContext(), error);
    }

    @Override
    public final void onCancel() {
        view.emptyText = view.getContext().getString(R.string.haf_search_cancelled);
    }

    @Override
    public final void onLoadingFinished() {
    }

}
