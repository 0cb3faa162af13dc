package talnolor;

import android.content.Context;
import android.content.res.Resources;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.android.R;
import de.talnolor.utils.TalnolorTextUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;

/**
 * Header item for a kids navigation ride, showing the line, target stop and stop count.
 */
public final class KidsNavigateRideHeader extends SearchItem {

    public final StyledLineResourceProvider lineResourceProvider;

    public final JourneySection navigation;

    public KidsNavigateRideHeader(JourneySection lineSection, StyledLineResourceProvider lineResourceProvider, RealtimeFormatterHolder realtimeFormatterHolder) {
        this.lineResourceProvider = lineResourceProvider;
        this.navigation = lineSection;
        Context context = realtimeFormatterHolder.context;
        description = context.getString(R.string.haf_kids_navigate_ride_until_station);
        label = lineSection.getArrivalStop().location.name;
        StopSequence stops = lineSection.stops;
        // Names the stop before the arrival; needs at least two stops, otherwise the index is out
        // of range.
        hint = context.getString(R.string.haf_kids_navigate_ride_after_station, new Object[]{stops.get(stops.stopList.size() - 2).location.name});
        icon = lineResourceProvider.getDrawable();
        content = lineSection.line.name;
        ObservableValue<CharSequence> titleLiveData = this.titleLiveData;
        // Counts stops after departure; e.g. five stops give 4.
        int size = stops.stopList.size() - 1;
        Resources resources = context.getResources();
        titleLiveData.setValue(resources.getQuantityString(R.plurals.haf_kids_navigate_stop_details, size, new Object[]{size}));
        sectionName = context.getString(R.string.haf_kids_navigate_stop_duration, new Object[]{StringUtils.formatDurationSeconds(context, lineSection.duration, StringUtils.DurationFormatType.LONG)});
        // Delay text for the departure stop, emphasised.
        title = TalnolorTextUtils.emphasize(realtimeFormatterHolder.formatter.getFormattedKidsDelay(lineSection.getDepartureStop(), stops.departureDate, true, true));
    }

    @Override
    public final RecyclerView.Adapter<?> createAdapter(Context context, LifecycleHost lifecycleOwner) {
        // Created once and reused on later calls, with the first context and owner.
        if (this.adapter == null) {
            JourneySection lineSection = this.navigation;
            this.adapter = new StopLineAdapter(context, lineSection, this.lineResourceProvider, lifecycleOwner);
        }
        return this.adapter;
    }
}
