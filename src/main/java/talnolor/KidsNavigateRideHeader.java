/*
 * Builds a kids-navigation list header from one journey section. It sets the destination stop as
 * label and a hint naming the stop before it. It also sets the line icon, the product, a
 * stop-count title, a duration caption and an emphasized delay text. The stop list adapter is
 * created lazily on the first createAdapter call.
 */
package talnolor;

import android.content.Context;
import android.content.res.Resources;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;

public final class KidsNavigateRideHeader extends SearchItem {

    public final StyledLineResourceProvider lineResourceProvider;

    public final JourneySection navigation;

    public KidsNavigateRideHeader(JourneySection lineSection, StyledLineResourceProvider lineResourceProvider, RealtimeFormatterHolder realtimeFormatterHolder) {
        this.lineResourceProvider = lineResourceProvider;
        this.navigation = lineSection;
        Context context = realtimeFormatterHolder.context;
        description = context.getString(R.string.haf_kids_navigate_ride_until_station);
        // The label is the name of the section's arrival stop.
        label = lineSection.getArrivalStop().getLocation().getName();
        StopSequence stops = lineSection.getStops();
        // Index size - 2 is the stop just before the arrival stop; for 5 stops that is index 3.
        // Fewer than two stops would make the index invalid.
        hint = context.getString(R.string.haf_kids_navigate_ride_after_station, new Object[]{stops.get(stops.size() - 2).getLocation().getName()});
        icon = lineResourceProvider.getDrawable();
        product = lineSection.getJourney().getProduct();
        MutableLiveData<CharSequence> titleLiveData = this.titleLiveData;
        // The count excludes the first stop; 5 stops give 4, which serves both as the plural
        // quantity and as the format argument.
        int size = stops.size() - 1;
        Resources resources = context.getResources();
        titleLiveData.setValue(resources.getQuantityString(R.plurals.haf_kids_navigate_stop_details, size, new Object[]{size}));
        // The section duration is formatted in the LONG style and inserted into the caption
        // string.
        sectionName = context.getString(R.string.haf_kids_navigate_stop_duration, new Object[]{StringUtils.formatDurationSeconds(context, lineSection.getDuration(), StringUtils.DurationFormatType.LONG)});
        // The delay text is computed for the departure stop on the stop sequence's date, with both
        // flags set to true, and is then emphasized.
        title = TalnolorTextUtils.emphasize(realtimeFormatterHolder.formatter.getFormattedKidsDelay(lineSection.getDepartureStop(), stops.getDate(), true, true));
    }

    @Override
    public final RecyclerView.Adapter<?> createAdapter(Context context, LifecycleOwner lifecycleOwner) {
        // The adapter is built only once; later calls return it unchanged and ignore their context
        // and lifecycle owner.
        if (this.adapter == null) {
            JourneySection lineSection = this.navigation;
            this.adapter = new StopLineAdapter(context, lineSection, this.lineResourceProvider, lifecycleOwner);
        }
        return this.adapter;
    }
}
