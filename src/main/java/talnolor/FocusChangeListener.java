/*
 * On every focus change, gained or lost, reads the search field controller's current state and
 * passes it back to updateState to refresh it.
 */
package talnolor;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final SearchFieldController target;

    public FocusChangeListener(SearchFieldController searchFieldController) {
        this.target = searchFieldController;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        SearchFieldController searchFieldController = this.target;
        searchFieldController.updateState(searchFieldController.currentState());
    }
}
