/*
 * Handles a tap on the favourite connections module's more button. It first records the tap on the
 * module view, then starts the main activity with the show-stack action and the favorites stack.
 */
package talnolor;

import android.content.Intent;
import android.view.View;

import de.talnolor.app.menu.navigationactions.StackNavigationAction;
import de.talnolor.home.view.HomeModuleFavoriteConnectionsView;

/**
 * The favourite connections module's more button: it opens the favourites stack of the main
 * activity.
 */
public final class FavoriteConnectionsClickListener implements View.OnClickListener {
    public final HomeModuleFavoriteConnectionsView view;

    public FavoriteConnectionsClickListener(HomeModuleFavoriteConnectionsView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        view.trackModuleClick();
        // The activity is named by a class name string, so renaming that class breaks this launch
        // without a compile error.
        Intent intent = new Intent()
                .setClassName(v.getContext(), "de.talnolor.main.TalnolorApp")
                .setAction(StackNavigationAction.ACTION_SHOW_STACK)
                .putExtra(StackNavigationAction.EXTRA_STACK, "favorites");
        v.getContext().startActivity(intent);
    }
}
