/*
 * Click listener that looks up the screen navigator for the held screen and navigates to the train
 * search destination; the clicked view is not used.
 */
package talnolor;

import android.view.View;

import de.talnolor.app.menu.navigationactions.TrainSearch;

public final class TrainSearchClickListener2 implements View.OnClickListener {
    public final EmptyScreen navigator;

    public TrainSearchClickListener2(EmptyScreen navigator) {
        this.navigator = navigator;
    }

    @Override
    public final void onClick(View view) {
        EmptyScreen navHostFragment = this.navigator;
        ScreenNavigator.of(navHostFragment).navigate(TrainSearch.INSTANCE);
    }
}
