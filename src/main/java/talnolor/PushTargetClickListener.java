/*
 * On click, builds and shows an alert dialog titled with the push target string that lists the
 * current journey's stops after the selected index which have an arrival time. Each entry pairs
 * the stop's location with its index in the journey and is held by the fragment's train adapter,
 * and a SelectionClickListener2 built from the fragment and the adapter receives the picks.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import androidx.appcompat.app.AlertController;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;

public final class PushTargetClickListener implements View.OnClickListener {
    public final AboBoardingSelectionFragment fragment;

    public PushTargetClickListener(AboBoardingSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        AboBoardingSelectionFragment fragment = this.fragment;

        Context requiredContext = fragment.requireContext();
        androidx.appcompat.app.d.a alertDialog = new androidx.appcompat.app.d.a(requiredContext);

        String push_target = fragment.getString(R.string.haf_push_target);
        AlertController.b params = alertDialog.a;
        params.d = push_target;

        AboBoardingSelectionViewModel viewModel = fragment.viewModel;
        Journey2 journey = viewModel.journey.getValue();

        List stops;
        // With no journey the list stays empty, but the dialog is still shown.
        if (journey == null) {
            stops = EmptyList.INSTANCE;
        } else {
            ArrayList list = new ArrayList();

            List stops2 = journey.stops;
            if (stops2 == null) {
                stops2 = EmptyList.INSTANCE;
            }

            // A missing selection counts as index 0, so the list starts at the second stop.
            Integer i = (Integer) viewModel.selectedIndex.getValue();

            int j;
            if (i != null) {
                j = i.intValue();
            } else {
                j = 0;
            }

            // Only stops after the selected one are offered
            for (int index = j + 1; index < stops2.size(); index++) {
                Stop stop = (Stop) stops2.get(index);
                if (stop.arrivalTime != null) {
                    // The stored index is the stop's position in the journey, not its position in
                    // this list.
                    list.add(new Pair(stop.location, Integer.valueOf(index)));
                }
            }

            stops = list;
        }

        Context requiredContext2 = fragment.requireContext();
        AboBoardingSelectionFragment.AboBoardingTrainAdapter adapter =
                new AboBoardingSelectionFragment.AboBoardingTrainAdapter(requiredContext2, 0);

        for (Pair item : (List<Pair>) stops) {
            adapter.add(item);
        }

        SelectionClickListener2 click = new SelectionClickListener2(fragment, adapter);
        params.r = adapter;
        params.s = click;

        alertDialog.i();
    }
}
