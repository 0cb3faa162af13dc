package talnolor;

import android.view.View;

import de.talnolor.data.history.SmartLocationCandidate;
import de.talnolor.home.view.HomeModuleTakeMeView;
import de.talnolor.ui.takemethere.view.TakeMeThereView;

/**
 * A place picked in the take-me module's bar: a use of the module, handed to the take-me-there
 * action handler.
 */
public final class TakeMeSearchListener implements TakeMeThereView.ItemClickListener {
    public final HomeModuleTakeMeView view;
    public final TakeMeThereActionHandler handler;

    public TakeMeSearchListener(HomeModuleTakeMeView view, TakeMeThereActionHandler handler) {
        this.view = view;
        this.handler = handler;
    }

    @Override
    public void onItemClick(View v, SmartLocationCandidate item) {
        view.trackModuleClick();
        handler.onItemClick(v, item);
    }
}
