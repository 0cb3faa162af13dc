/*
 * Renders one stop of a journey as a grid row showing arrival and departure times, the stop name
 * with realtime icons, platforms, an additional-stop marker, bottom dividers, the abo button and
 * an optional message list. The overloads taking raw stop data build a RealtimeLabelBuilder, apply
 * its line styles to the PerlStateHolder and pass it to the single-argument setStop, which
 * performs all view updates. That method also writes back into the builder: it switches time lines
 * off, caches formatted platform texts and caches the accessibility text, so binding the same
 * builder again skips that work. Both time views receive this same builder, so the line flags it
 * holds at that point decide what they show.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.gridlayout.widget.GridLayout;

import de.talnolor.android.R;
import de.talnolor.app.MainConfig;
import de.talnolor.ui.view.perl.PerlStateHolder;
import de.talnolor.ui.view.perl.PerlView;
import de.talnolor.utils.RealtimeFormatter;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.StyledLineResourceProvider;
import de.talnolor.utils.ViewUtils;

import talnolor.ChildMessageItem;
import talnolor.ContextCompatHelper;
import talnolor.DelayUtils;
import talnolor.EventDate;
import talnolor.Location;
import talnolor.LocationType;
import talnolor.MessageFlow;
import talnolor.MessageListAdapter;
import talnolor.PlatformUtils;
import talnolor.RealtimeLabelBuilder;
import talnolor.StringBuilderUtil;
import talnolor.StringBuilders;
import talnolor.Stop;
import talnolor.TextSpacingUtils;

import java.util.ArrayList;
import java.util.Objects;

public class StopLineView extends GridLayout {

    public final PerlView perlView;
    public final StopTimeView arrivalTimeView;
    public final StopTimeView departureTimeView;
    public final TextView platformArrivalView;
    public final TextView platformDepartureView;
    public final TextView additionalTextView;
    public final TextViewWithIcons stopNameView;
    public final CustomListView realtimeMessageList;
    public final View aboButton;
    /**
     * Read only inside setStop, so changing it takes effect on the next bind.
     */
    public boolean showBottomDivider = false;
    public boolean journeyAboVisible;
    /**
     * Resolved once from the theme in the constructor and used to decide whether the start part of
     * the bottom divider can appear.
     */
    public final int dividerStartVisibility;
    /**
     * Colours captured from the inflated layout so a platform shown in the changed colour can be
     * switched back when the view is rebound.
     */
    private final ColorStateList platformArrivalDefaultColors;
    private final ColorStateList platformDepartureDefaultColors;

    public RealtimeLabelBuilder stopLineData;

    public StopLineView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        setUseDefaultMargins(false);
        // Attaching to this grid makes the inflated children its own, which the findViewById calls
        // below rely on.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stop_line, this, true);
        perlView = findViewById(R.id.perl);
        arrivalTimeView = findViewById(R.id.stoptime_arrival);
        departureTimeView = findViewById(R.id.stoptime_departure);
        stopNameView = findViewById(R.id.text_stop_name);
        platformArrivalView = findViewById(R.id.text_platform_arrival);
        platformDepartureView = findViewById(R.id.text_platform_departure);
        platformArrivalDefaultColors = platformArrivalView.getTextColors();
        platformDepartureDefaultColors = platformDepartureView.getTextColors();
        additionalTextView = findViewById(R.id.text_stop_additional);
        realtimeMessageList = findViewById(R.id.rt_lower_message_list);
        aboButton = findViewById(R.id.button_journey_location_abo);
        // The clickable XML attribute defaults to true when absent; recycle sits in finally so the
        // array is released even if reading fails.
        final TypedArray theme = getContext().getTheme().obtainStyledAttributes(attributeSet, new int[]{android.R.attr.clickable}, 0, 0);
        try {
            setClickable(theme.getBoolean(0, true));
        } finally {
            theme.recycle();
        }

        final TypedArray theme2 = getContext().obtainStyledAttributes(new int[]{R.attr.perlDividerStartVisibility});
        // The theme integer, default 2, is an index into ViewUtils.VIEW_VISIBILITY; a value
        // outside that array's range throws during construction.
        dividerStartVisibility = ViewUtils.VIEW_VISIBILITY[theme2.getInteger(0, 2)];
        theme2.recycle();
    }

    public void setShowBottomDivider(boolean showBottomDivider) {
        this.showBottomDivider = showBottomDivider;
    }

    public final void setStop(Stop stop, EventDate journeyDate, StyledLineResourceProvider platformStyles, boolean showRealtimeInfo, boolean showBelowMessages, boolean compactMessages, RealtimeFormatter realtimeFormatter, MessageListAdapter messageListAdapter, CustomListView.OnItemClickListener listener, MessageFlow<? extends ChildMessageItem> realtimeStateFlow, PerlStateHolder perlStateHolder) {
        // Delegates with compactRealtimeInfo set to false.
        setStop(stop, journeyDate, platformStyles, showRealtimeInfo,
                showBelowMessages, compactMessages, realtimeFormatter, false, messageListAdapter, listener, realtimeStateFlow, perlStateHolder);
    }

    public final void setStop(Stop stop, EventDate journeyDate, StyledLineResourceProvider platformStyles, boolean showRealtimeInfo, boolean showBelowMessages, boolean compactMessages, RealtimeFormatter realtimeFormatter, boolean compactRealtimeInfo, MessageListAdapter messageListAdapter, CustomListView.OnItemClickListener listener, MessageFlow<? extends ChildMessageItem> realtimeStateFlow, PerlStateHolder perlStateHolder) {
        stopLineData = new RealtimeLabelBuilder(getContext(),
                stop, journeyDate, platformStyles,
                showRealtimeInfo, showBelowMessages, compactMessages, compactRealtimeInfo, messageListAdapter, listener, realtimeStateFlow, realtimeFormatter);
        // Line styles go to the PerlStateHolder before any view is bound.
        stopLineData.applyLineStyles(perlStateHolder);
        setStop(stopLineData);
    }

    public final void setStop(final RealtimeLabelBuilder stopLineData) {
        this.stopLineData = stopLineData;
        // The message list may be null, so adapter and click listener are set only when it exists.
        if (realtimeMessageList != null) {
            realtimeMessageList.setAdapter(stopLineData.displayOptions);
            realtimeMessageList.setOnItemClickListener(stopLineData.listener);
        }
        Stop leg = this.stopLineData.leg;
        // These checks can only switch a line off, never back on, so a line disabled earlier on
        // this builder stays disabled.
        if (leg.isArrivalHideTime()) {
            this.stopLineData.upperLineEnabled = false;
        }
        if (leg.isDepartureHideTime()) {
            this.stopLineData.lowerLineEnabled = false;
        }
        // Example: planned arrival and departure both 10:05, realtime both 10:07 after
        // DelayUtils.normalizeTime, neither cancelled, and both lines enabled; the lower line is
        // switched off and only the arrival time view is shown.
        if (MainConfig.instance.getBoolean("STOP_DISPLAY_ONLY_ONE_TIME_IF_THE_SAME", false)) {
            Stop leg2 = this.stopLineData.leg;
            if (DelayUtils.normalizeTime(leg2.getArrivalTime()) == DelayUtils.normalizeTime(leg2.getDepartureTime()) && DelayUtils.normalizeTime(leg2.getRtArrivalTime()) == DelayUtils.normalizeTime(leg2.getRtDepartureTime()) && leg2.isArrivalCanceled() == leg2.isDepartureCanceled()) {
                RealtimeLabelBuilder realtimeLabelBuilder = this.stopLineData;
                if (realtimeLabelBuilder.upperLineEnabled && realtimeLabelBuilder.lowerLineEnabled) {
                    realtimeLabelBuilder.lowerLineEnabled = false;
                }
            }
        }


        ViewUtils.setVisible(findViewById(R.id.divider_bottom), showBottomDivider);
        // The start part of the divider needs both the bottom divider and a theme visibility of
        // VISIBLE.
        ViewUtils.setVisible(findViewById(R.id.divider_bottom_start), showBottomDivider && dividerStartVisibility == View.VISIBLE);

        // Visibility is set first; a hidden time view is not rebound and keeps whatever text it
        // had before.
        final boolean showUpperTime = this.stopLineData.upperLineEnabled;
        ViewUtils.setVisible(arrivalTimeView, showUpperTime);
        if (showUpperTime) {
            arrivalTimeView.setStop(this.stopLineData, false);
        }

        final boolean showLowerTime = this.stopLineData.lowerLineEnabled;
        ViewUtils.setVisible(departureTimeView, showLowerTime);
        if (showLowerTime) {
            departureTimeView.setStop(this.stopLineData, true);
        }
        // Hailing points show a fixed string instead of the title built from the stop.
        if (this.stopLineData.leg.getLocation().getType() == LocationType.HAILING_POINT) {
            stopNameView.setText(getContext().getString(R.string.haf_hailing_point));
        } else {
            stopNameView.setText(this.stopLineData.buildTitle());
        }

        // Without a realtime state flow an empty list is passed, which clears icons left from an
        // earlier stop.
        stopNameView.setIconsByResIds(this.stopLineData.realtimeStateFlow != null ? this.stopLineData.realtimeStateFlow.getIconResIds() : new ArrayList<>());

        ViewUtils.setVisible(additionalTextView, this.stopLineData.leg.isAdditionalStop());

        // platform texts are formatted once and cached in the label builder
        if (this.stopLineData.arrivalPlatformText == null) {
            // Objects.toString turns a null platform into an empty string, so an empty text means
            // no platform and is not recomputed on the next bind.
            this.stopLineData.arrivalPlatformText = Objects.toString(StringUtils.formatPlatform(this.stopLineData.context,
                    PlatformUtils.getArrivalPlatform(this.stopLineData.leg), de.talnolor.common.R.string.haf_descr_platform), "");
        }
        final String realTimeText = this.stopLineData.arrivalPlatformText;
        if (this.stopLineData.departurePlatformText == null) {
            this.stopLineData.departurePlatformText = Objects.toString(StringUtils.formatPlatform(this.stopLineData.context,
                    PlatformUtils.getDeparturePlatform(this.stopLineData.leg), de.talnolor.common.R.string.haf_descr_platform), "");
        }
        final String plannedText = this.stopLineData.departurePlatformText;

        // the arrival platform is hidden if it equals the departure platform while both times are shown
        final boolean showArrivalPlatform = !(plannedText.equals(realTimeText) && showUpperTime && showLowerTime) && showUpperTime && !"".equals(realTimeText);
        // Example: arrival and departure texts both for platform 3 with both times shown hide the
        // arrival platform; if only the upper line is enabled it is shown; an empty text always
        // hides it.
        ViewUtils.setVisible(platformArrivalView, showArrivalPlatform);
        if (showArrivalPlatform) {
            platformArrivalView.setText(realTimeText);
            if (this.stopLineData.leg.getHasArrivalPlatformChange()) {
                // The changed colour is set on change and reset otherwise, so a reused view does
                // not keep the colour from an earlier stop.
                platformArrivalView.setTextColor(ContextCompatHelper.instance.getColor(getContext(), R.color.haf_platform_changed));
            } else {
                platformArrivalView.setTextColor(platformArrivalDefaultColors);
            }
        }
        // The departure platform needs only the lower line and a non-empty text; it is never
        // hidden because of the arrival platform.
        final boolean showDeparturePlatform = showLowerTime && !"".equals(plannedText);
        ViewUtils.setVisible(platformDepartureView, showDeparturePlatform);
        if (showDeparturePlatform) {
            platformDepartureView.setText(plannedText);
            // As on arrival, the default colours are restored when there is no change so a reused
            // view is reset.
            if (this.stopLineData.leg.getHasDeparturePlatformChange()) {
                platformDepartureView.setTextColor(ContextCompatHelper.instance.getColor(getContext(), R.color.haf_platform_changed));
            } else {
                platformDepartureView.setTextColor(platformDepartureDefaultColors);
            }
        }

        // Driven only by the field set before binding.
        ViewUtils.setVisible(aboButton, journeyAboVisible);

        // Built only on the first bind of a builder; later binds with the same builder reuse the
        // cached text even if fields read here have changed.
        if (stopLineData.accessibilityText == null) {
            boolean showUpperTime2 = this.stopLineData.upperLineEnabled;
            boolean showLowerTime2 = this.stopLineData.lowerLineEnabled;
            Context context = this.stopLineData.context;
            Resources resources = context.getResources();
            // A fresh formatter from the builder's context is used here, not the builder's own
            // formatter.
            RealtimeFormatter formatter = new RealtimeFormatter(context);
            Location location = this.stopLineData.leg.getLocation();
            boolean isStation = location.getType() == LocationType.STATION;
            boolean showStopMarker = this.stopLineData.showStopMarker;
            String destinationName = location.getName();
            String realTimeDescription = "";

            // A station without stop marker gets only the name prefix here; its times are added by
            // the blocks further down.
            if (isStation && !showStopMarker) {
                realTimeDescription = realTimeDescription + resources.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, TextSpacingUtils.withSpacing(destinationName, " "));
            }

            EventDate journeyDate2 = this.stopLineData.time;
            Stop leg2 = this.stopLineData.leg;
            boolean arrivalCanceled = leg2.isArrivalCanceled();
            boolean departureCanceled = leg2.isDepartureCanceled();

            // remember which cancellation has already been announced
            boolean cancelledStart = false;
            boolean cancelledEnd = false;

            // With a stop marker a single time is spoken: the arrival when the upper line is
            // shown, otherwise the walk-start label with the departure time, since the third
            // argument to getTimeDescription asks for departure.
            if (isStation && showStopMarker) {
                realTimeDescription += resources.getString(de.talnolor.common.R.string.haf_descr_stop_prefix_block, TextSpacingUtils.withSpacing(destinationName, " "));
                realTimeDescription = StringBuilders.of(realTimeDescription)
                        .append(resources.getString(showUpperTime2 ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start))
                        .append(" ")
                        .append(formatter.getTimeDescription(leg2, journeyDate2, !showUpperTime2)).toString();
                // Only one cancellation notice is added, and a cancelled departure takes
                // precedence over a cancelled arrival; the flags record which one was announced.
                if (departureCanceled) {
                    cancelledStart = true;
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                } else if (arrivalCanceled) {
                    cancelledEnd = true;
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                }
            }

            // Non-station locations with a marker start with the bare name and a comma instead of
            // the prefix resource.
            if (!isStation && showStopMarker) {
                realTimeDescription = realTimeDescription + destinationName + ", "; //stop name
                realTimeDescription += resources.getString(showUpperTime2 ? de.talnolor.common.R.string.haf_arrival : de.talnolor.common.R.string.haf_descr_conn_walk_start)
                        + " "
                        + formatter.getTimeDescription(leg2, journeyDate2, !showUpperTime2);
                if (departureCanceled && !cancelledStart) {
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    cancelledStart = true;
                } else if (arrivalCanceled && !cancelledEnd) {
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                    cancelledEnd = true;
                }
            }

            // Without a marker each shown line adds its time block, a cancellation notice not
            // already given, and its platform description with a changed note when the platform
            // changed.
            if (showUpperTime2 && !showStopMarker) {
                realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_stop_arrival_time_block, formatter.getTimeDescription(leg2, journeyDate2, false))).toString() + " ";
                if (arrivalCanceled && !cancelledEnd) {
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                }
                String arrivalPlatformDescription = StringUtils.getPlatformDescription(context, leg2, false);
                if (!TextUtils.isEmpty(arrivalPlatformDescription)) {
                    realTimeDescription = realTimeDescription + " " + arrivalPlatformDescription + " ";
                    if (leg2.getHasArrivalPlatformChange()) {
                        realTimeDescription = StringBuilders.of(realTimeDescription).append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed)).toString();
                    }
                }
            }
            // Same layout as the arrival block but for the departure time and departure platform.
            if (showLowerTime2 && !showStopMarker) {
                realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_start_time_block, formatter.getTimeDescription(leg2, journeyDate2, true))).toString() + " ";
                if (departureCanceled && !cancelledStart) {
                    realTimeDescription = StringBuilderUtil.withSuffix(realTimeDescription, " ").append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_canceled)).toString();
                }
                String departurePlatformDescription = StringUtils.getPlatformDescription(context, leg2, true);
                if (!TextUtils.isEmpty(departurePlatformDescription)) {
                    realTimeDescription = realTimeDescription + " " + departurePlatformDescription + " ";
                    if (leg2.getHasDeparturePlatformChange()) {
                        realTimeDescription = StringBuilders.of(realTimeDescription).append(resources.getString(de.talnolor.common.R.string.haf_descr_conn_connection_platform_changed)).toString();
                    }
                }

            }
            // The newline ends the stop part before the realtime and message descriptions are
            // appended.
            realTimeDescription += "\n";
            SpannableStringBuilder title = new SpannableStringBuilder(realTimeDescription);
            // title and the cached field are the same builder object, so both appends below extend
            // the cached text.
            stopLineData.accessibilityText = title;

            if (this.stopLineData.realtimeStateFlow != null) {
                title.append(this.stopLineData.realtimeStateFlow.getDescription());
                title.append("\n");
            }

            if (this.stopLineData.displayOptions != null) {
                stopLineData.accessibilityText.append(this.stopLineData.displayOptions.getAccessibilityText());
            }
        }

        // Set on every bind, including binds that reuse the cached text.
        setContentDescription(stopLineData.accessibilityText);
    }
}
