/*
 * Passes changed values to one of two screens, chosen by kind. Kind 0 treats the value as a
 * Journey for a JourneyDetailsScreen, and any other kind treats it as a Boolean for a
 * SubscriptionsFragment.
 */
package talnolor;

import de.talnolor.map.viewmodel.MapViewModel;

public final class ChangeObserver implements Observer2 {
    public final int kind;
    public final TalnolorFragment target;

    public ChangeObserver(TalnolorFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object o) {
        switch (kind) {
            case 0:
                Journey journey = (Journey) o;
                JourneyDetailsScreen screen = (JourneyDetailsScreen) target;
                // The arguments are rewritten only for a non-null journey that differs from the
                // stored one, so a repeat of the same journey skips the write. A null journey
                // still clears screen.journey below.
                if (journey != null && !journey.equals(screen.journey)) {
                    BundleExtensionsKt.writeJourney(
                            screen.requireArguments(),
                            screen.requireActivity(),
                            "de.talnolor.ui.screen.JourneyDetailsScreen.EXTRA_JOURNEY",
                            journey
                    );
                }

                screen.journey = journey;

                if (journey != null) {
                    MapViewModel mapViewModel = screen.mapViewModel;
                    if (mapViewModel != null) {
                        mapViewModel.updateMap(journey, journey, new MapDataStyling(), new MapDataHandler(screen));
                    }
                }

                screen.updateViews();
                break;
            default:
                Boolean visible = (Boolean) o;
                SubscriptionsFragment fragment = (SubscriptionsFragment) target;
                // A null value, or anything other than Boolean.TRUE, hides the trip alarm section.
                fragment.toggleSection(visible == Boolean.TRUE, fragment.tripAlarmSection);
                break;
        }
    }
}
