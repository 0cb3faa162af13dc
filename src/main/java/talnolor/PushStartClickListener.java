/*
 * Builds a stop-selection list for a journey when clicked, titled with the push-start string. It
 * takes the view model's current journey and turns each stop that has a departure time into a cj9
 * holding the stop location and its position in the stop list. It loads these into an adapter and
 * sets that adapter and a BoardingTrainSelectionListener on a builder, then calls i() on it.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public final class PushStartClickListener implements View.OnClickListener {
    public final AboBoardingSelectionFragment fragment;

    public PushStartClickListener(AboBoardingSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AboBoardingSelectionFragment fragment = this.fragment;
        Context context = fragment.requireContext();
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(context);
        String title = fragment.getString(R.string.haf_push_start);
        builder.a.d = title;

        Journey tripLeg = fragment.viewModel.journey.getValue();
        // Used as the item list only when the view model holds no journey; otherwise it is
        // replaced at the end of the if block.
        List journeyStopData = ma3.b;

        if (tripLeg != null) {
            ArrayList destination = new ArrayList();
            StopSequence stops = tripLeg.stops;
            if (stops != null) {
                int id = 0;

                for (Object item : stops.stops) {
                    // The counter can only go negative by overflowing past Integer.MAX_VALUE; in
                    // that case mv0.o() runs and the method throws.
                    if (id < 0) {
                        mv0.o();
                        throw null;
                    }

                    Stop stop = (Stop) item;
                    if (stop.departureTime != null) {
                        // The index counts every stop, including skipped ones, so for stops [A
                        // without departure, B, C] the items are B with 1 and C with 2.
                        Integer distance = id;
                        Location stopLocation = stop.location;
                        destination.add(new cj9(
                                stopLocation,
                                distance
                        ));
                    }

                    id++;
                }
            }

            // A journey whose stops field is null still replaces the fallback list, here with an
            // empty list.
            journeyStopData = destination;
        }

        Context context2 =
                fragment.requireContext();
        AboBoardingSelectionFragment.AboBoardingTrainAdapter adapter =
                new AboBoardingSelectionFragment.AboBoardingTrainAdapter(
                context2,
                0
        );

        for (Object item : journeyStopData) {
            adapter.add((cj9) item);
        }

        BoardingTrainSelectionListener onClickListener = new BoardingTrainSelectionListener(fragment, adapter);
        // The adapter provides the items, and the listener gets both the fragment and the adapter
        // so a click can be mapped back to its cj9.
        builder.a.r = adapter;
        builder.a.s = onClickListener;

        builder.i();
    }
}
