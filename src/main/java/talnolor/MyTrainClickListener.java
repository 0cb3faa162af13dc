/*
 * Click handler on a journey details screen that publishes the screen's journey to JourneyHolder.
 * Then, depending on a feature flag, it either asks the screen to request journey details, or
 * resets navigation and opens a MyTrainFragment carrying that journey.
 */
package talnolor;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import de.talnolor.app.menu.navigationactions.MyTrain;

public final class MyTrainClickListener implements View.OnClickListener {
    public final JourneyDetailsScreen trainInfoFragment;

    public MyTrainClickListener(JourneyDetailsScreen trainInfoFragment) {
        this.trainInfoFragment = trainInfoFragment;
    }

    @Override
    public final void onClick(View v) {
        JourneyDetailsScreen screen = this.trainInfoFragment;
        // The static holder is set before either branch runs, so both paths see the same journey.
        JourneyHolder.journey = screen.journey;
        // When the flag is unset it defaults to false, which selects the navigation branch.
        if (FeatureFlags.instance.getBoolean("TRAININFO_TAKE_AS_MY_TRAIN_SETS_START", false)) {
            screen.requestJourneyDetails();
        } else {
            FragmentNavigator.of(screen).reset();
            TalnolorViewNavigation talnolorViewNavigation = FragmentNavigator.of(screen);
            FragmentActivity activity = screen.requireActivity();

            Journey journey = screen.journey;
            MyTrainFragment myTrainFragment = new MyTrainFragment();
            Bundle bundle = new Bundle();
            BundleExtensionsKt.writeJourney(bundle, activity, "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY", journey);
            myTrainFragment.setArguments(bundle);
            talnolorViewNavigation.navigate(myTrainFragment, MyTrain.INSTANCE, 12);
        }
    }
}
