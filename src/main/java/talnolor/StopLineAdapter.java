/*
 * Lists the stops of a connection section as rows, each with a stop label and a perl line graphic.
 * The constructor builds one label builder and one perl state per stop in matching order. bindView
 * pairs them by position and gives the last row its own style. The lifecycle owner is held weakly
 * and is needed before a perl can be bound.
 */
package talnolor;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;

import de.talnolor.android.R;
import de.talnolor.ui.view.perl.PerlStateHolder;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.StyledLineResourceProvider;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class StopLineAdapter extends ItemAdapter {

    public final WeakReference<LifecycleOwner> listenerRef;
    public final ArrayList<RealtimeLabelBuilder> stopViews;
    public final ArrayList<PerlStateHolder> stopLineViews;

    @Override
    public void bindView(int position, View view) {
        // stopViews and stopLineViews share indices, so position selects the label and perl state
        // of the same stop.
        RealtimeLabelBuilder stopView = stopViews.get(position);
        TextView label = view.findViewById(R.id.text_stop_name);
        int itemCount = stopViews.size();
        // Only the last row is bold and gets the big marker. With 4 stops, that is row 3.
        boolean isLast = (position == itemCount - 1);
        if (label != null) {
            label.setText(stopView.buildTitle());
            int typeface = isLast ? Typeface.BOLD : Typeface.NORMAL;
            label.setTypeface(null, typeface);
        }
        PerlView perl = view.findViewById(R.id.perl);
        // Held weakly, so once the owner is gone the label is still set but the perl is left
        // unbound.
        LifecycleOwner listener = listenerRef.get();
        if (perl != null && listener != null) {
            PerlStateHolder perlViews = stopLineViews.get(position);
            // The perl is bound before the line styles and marker style are applied to its state.
            perl.bind(perlViews, listener);
            stopView.applyLineStyles(perlViews);
            PerlView.MarkerStyle markerStyle = isLast ? PerlView.MarkerStyle.BIG : PerlView.MarkerStyle.SMALL;
            perlViews.setMarkerStyle(markerStyle);
        }
    }

    @Override
    public int getItemCount() {
        return stopViews.size();
    }

    public StopLineAdapter(Context context, ConSection con, StyledLineResourceProvider styleProvider, LifecycleOwner listener) {
        super(R.layout.haf_view_stop_line_simple);
        StopSequence stops = con.getStops();
        ArrayList<RealtimeLabelBuilder> stopViewsX = new ArrayList<>(stops.size());
        int stopCount = stops.size();
        int e = stopCount - 1;
        boolean multiDestination = false;
        boolean isAdditional = false;
        boolean isRegularStop = false;
        // Reads stops.get(0) and the last stop without a size check, so the section needs at least
        // one stop. The first stop is created with flags true, false, the last with false, true
        // and the others with false, false. For 4 stops, e is 3, the loop adds stops 1 and 2, and
        // the final call adds stop 3.
        RealtimeLabelBuilder firstStop = StopLineItems.create(context, stops.get(0), stops.getDate(), styleProvider, true, false);
        stopViewsX.add(firstStop);
        for (int i = 1; i < e; i++) {
            RealtimeLabelBuilder intermediateStop = StopLineItems.create(context, stops.get(i), stops.getDate(), styleProvider, isRegularStop, isAdditional);
            stopViewsX.add(intermediateStop);
        }
        RealtimeLabelBuilder lastStop = StopLineItems.create(context, stops.get(e), stops.getDate(), styleProvider, multiDestination, true);
        stopViewsX.add(lastStop);
        stopViews = stopViewsX;
        // One helper instance is shared by every perl state.
        StopPerlHelper helper = new StopPerlHelper(context);
        ArrayList<PerlStateHolder> stopLineViewsX = new ArrayList<>(stopViews.size());
        int stopCountX = stopViews.size();
        for (int i = 0; i < stopCountX; i++) {
            StopSequence con1 = con.getStops();
            // Each perl state gets the stop at the same index and multiDestination, which stays
            // false.
            StopPerls.StopState stopLines = new StopPerls.StopState(con, con1.get(i), multiDestination, helper);
            stopLineViewsX.add(stopLines);
        }
        stopLineViews = stopLineViewsX;
        listenerRef = new WeakReference<>(listener);
    }
}
