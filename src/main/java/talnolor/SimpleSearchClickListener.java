package talnolor;

import android.view.View;

import de.talnolor.home.view.HomeModuleSimpleSearchView;

/**
 * The simple search module's search button: it opens the search for the target (kind 1), as the
 * target field does.
 */
public final class SimpleSearchClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeModuleSimpleSearchView view;

    public SimpleSearchClickListener(int kind, HomeModuleSimpleSearchView view) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.trackModuleClick();
        view.startSearch(kind == 1);
    }
}
