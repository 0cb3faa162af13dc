/*
 * Renders one departure or arrival row of a station table: time, line signet, direction, platform,
 * product icon, cancellation note, message lists and an optional right-hand action button.
 * setEntry stores the entry and display modes, builds message adapters from either the message
 * configuration or the journey, and then calls updateViews, which fills every child view and
 * rebuilds the accessibility description. The width fields are public mutable references, so rows
 * handed the same BooleanRef and IntRef objects share one running maximum for column alignment.
 * Flight-info mode must be set through setupForFlightInfoTable before setEntry, because
 * updateViews reads it only during setEntry.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppSettings;
import de.talnolor.app.DelayedTimeFormat;
import de.talnolor.app.messages.config.MessageConfig;
import de.talnolor.data.TalnolorDataTypes;
import de.talnolor.data.JourneyStop;
import de.talnolor.data.StationTableEntry;
import de.talnolor.ui.adapter.ConfigMessageAdapter;
import de.talnolor.ui.adapter.JourneyMessageAdapter;
import de.talnolor.ui.adapter.MessageAdapter;
import de.talnolor.ui.stationtable.util.BooleanRef;
import de.talnolor.ui.stationtable.util.IntRef;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ExpandableView;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.ui.view.StopTimeView;
import de.talnolor.util.DisplayUtils;
import de.talnolor.util.FlightPlatformFormatter;
import de.talnolor.util.PlatformFormatter;
import de.talnolor.util.ProductIconProvider;
import de.talnolor.util.ViewUtils;

public class StationTableEntryView extends ExpandableView {

    private StationTableEntry entry    = null;
    private boolean isDeparture;
    private boolean expanded = false;
    private boolean countdownMode;
    private boolean flightInfoMode;
    private boolean showAnabStation = false;
    private boolean adjustSignetsAsColumns = false;

    /**
     * When false, updateViews measures this row and may raise the shared maxima; when true it only
     * applies the stored minimum widths.
     */
    public BooleanRef sharedWidths = new BooleanRef(false);
    /**
     * Running maximum of measured time-view widths; rows holding the same IntRef see each other's
     * increases.
     */
    public IntRef timeWidth = new IntRef(0);
    public IntRef lineNameWidth = new IntRef(0);
    /**
     * Minimum applied to the time view; it is set equal to timeWidth after each measuring pass.
     */
    public IntRef minTimeWidth = new IntRef(0);
    /**
     * Minimum line-signet width, taken as the running maximum capped at maxLineWidth.
     */
    public IntRef minLineNameWidth = new IntRef(0);

    private StopTimeView stopTimeView;
    private ProductSignetView lineNameView;
    private TextView arrowText, directionText, anabStationText, canceledText, himText, platformText;
    private ImageView arrowImage;
    private ImageView productIcon;
    private ImageButton rightActionButton;
    /**
     * Platform text colour captured in findViews before any highlight is applied, so a reused row
     * can switch back from the highlight colour.
     */
    private int defaultTextColor;

    private CustomListView upperMessageList;
    private CustomListView lowerMessageList;

    private MessageAdapter lowerMessageAdapter;
    private MessageAdapter upperMessageAdapter;

    /**
     * Static, so each instance's init overwrites the value shared by all rows; maxProdIconHeight
     * below works the same way.
     */
    private static int screenWidth;
    private int minLineWidth;
    private int maxLineWidth;
    private static int maxProdIconHeight;
    private String contentDescriptionText;

    public StationTableEntryView(Context context) {
        this(context, null);
    }

    public StationTableEntryView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public StationTableEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context ctx) {
        screenWidth = DisplayUtils.getScreenWidth(getContext());
        minLineWidth = (int) ctx.getResources().getDimension(R.dimen.haf_stationtable_min_line_width);
        maxLineWidth = (int) ctx.getResources().getDimension(R.dimen.haf_stationtable_max_line_width);
        maxProdIconHeight = ctx.getResources().getDimensionPixelSize(R.dimen.haf_stationtable_prodicon_maxheight);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry, this, true);
        findViews();
    }

    @Override
    public void setExpanded(boolean e) {
        expanded = e;
    }

    public boolean canShowRightCommand() {
        return checkRightCommand();
    }

    /**
     * Returns true only when the app setting enables the right command, an entry is set, and the
     * stop has a command for the shown direction: the departure command for departures, the
     * arrival command otherwise.
     */
    private boolean checkRightCommand() {
        if (AppSettings.getInstance().isRightCommandEnabled() && entry != null )
        {
            if ( (isDeparture && entry.getStop().getDepartureCommand() != null) || (!isDeparture && entry.getStop().getArrivalCommand() != null) )
                return true;
        }
        return false;
    }

    /**
     * A res of -1 hides the button; any other value is used as a drawable resource id and makes
     * the button visible. Nothing happens when the layout has no such button.
     */
    public void setRightCommandButtonIcon(int res) {
        if (rightActionButton != null) {
            if (res == -1) {
                rightActionButton.setVisibility(GONE);
            } else {
                rightActionButton.setImageResource(res);
                rightActionButton.setVisibility(VISIBLE);
            }
        }
    }

    public void setRightCommandButtonDescription(String description)
    {
        if (rightActionButton != null) {
            rightActionButton.setContentDescription(description);
        }
    }

    public void setRightCommandButtonListener(OnClickListener listener) {
        if (rightActionButton != null) {
            rightActionButton.setOnClickListener(listener);
        }
    }

    private void findViews() {
        stopTimeView = (StopTimeView) findViewById(R.id.text_stop_time);
        lineNameView = (ProductSignetView) findViewById(R.id.text_line_name);
        // Padding is zeroed, so the widths measured later for column alignment contain no padding.
        lineNameView.setPadding(0, 0, 0, 0);
        arrowText = (TextView) findViewById(R.id.text_arrow);
        arrowImage = (ImageView) findViewById(R.id.image_arrow);
        directionText = (TextView) findViewById(R.id.text_direction);
        anabStationText = (TextView) findViewById(R.id.text_anabstation);
        canceledText = (TextView) findViewById(R.id.text_canceled);
        himText = (TextView) findViewById(R.id.text_him);
        platformText = (TextView) findViewById(R.id.text_platform);
        productIcon = (ImageView) findViewById(R.id.image_product_icon);
        rightActionButton = (ImageButton) findViewById(R.id.button_right_action);
        defaultTextColor = platformText.getTextColors().getDefaultColor();
        upperMessageList = (CustomListView) findViewById(R.id.rt_upper_message_list);
        lowerMessageList = (CustomListView) findViewById(R.id.rt_lower_message_list);
    }

    /**
     * Fills every child view from entry, isDeparture and the mode flags; it expects a non-null
     * entry, since the stop is read first.
     */
    private void updateViews() {

        JourneyStop s = entry.getStop();

        String dir = null;
        String platform = null;

        boolean multi_arrival = false;

        String stationName = s.getLocation().getName();

        String descr;
        // Departures show the direction and departure platform, arrivals the origin and arrival
        // platform; flight-info mode only swaps in the flight platform formatter. multi_arrival
        // records whether that platform changed and selects the highlight colour below.
        if (isDeparture) {
            if (flightInfoMode)
            {
                dir = entry.getDirection();
                platform = FlightPlatformFormatter.format(getContext(), s.getDeparturePlatform());
                multi_arrival = s.hasDeparturePlatformChange();
                descr = getContext().getResources().getString(R.string.haf_descr_departure_station, stationName);
            } else
            {
                dir = entry.getDirection();
                platform = PlatformFormatter.format(getContext(), s.getDeparturePlatform());
                multi_arrival = s.hasDeparturePlatformChange();
                descr = getContext().getResources().getString(R.string.haf_descr_departure_station, stationName);
            }
        } else {
            if (flightInfoMode)
            {
                dir = entry.getOrigin();
                platform = FlightPlatformFormatter.format(getContext(), s.getArrivalPlatform());
                multi_arrival = s.hasArrivalPlatformChange();
                descr = getContext().getResources().getString(R.string.haf_descr_arrival_station, stationName);
            } else
            {
                dir = entry.getOrigin();
                platform = PlatformFormatter.format(getContext(), s.getArrivalPlatform());
                multi_arrival = s.hasArrivalPlatformChange();
                descr = getContext().getResources().getString(R.string.haf_descr_arrival_station, stationName);
            }
        }

        // we need to set Min Width to 0 in order to accurately measure the
        // width of the time view further below.
        stopTimeView.setMinWidth(0);
        stopTimeView.setStop(s, isDeparture);
        // Countdown values are computed against the journey's own reference time.
        stopTimeView.setCountdownMode(countdownMode, entry.getJourney().getCountdownReference());

        stopTimeView.setDelayColorResource(flightInfoMode ? "flight" : "stationtable");

        if (flightInfoMode)
        {
            // for flight reports, we always want scheduled/real time format
            stopTimeView.setDelayedTimeFormat(DelayedTimeFormat.SCHEDULED_REAL);
        }

        // Hidden first so a row reused for an entry with a null or empty platform does not keep
        // the old text.
        platformText.setVisibility(GONE);
        if (platform != null && platform.length() > 0)
        {
            platformText.setVisibility(VISIBLE);
            platformText.setText(platform);
            if (multi_arrival)
                platformText.setTextColor(de.talnolor.framework.Colors.HIGHLIGHT);
            else
                platformText.setTextColor(defaultTextColor);
        }

        // Reassigning the same layout params requests a new layout pass after the time view's
        // content changed.
        stopTimeView.setLayoutParams(stopTimeView.getLayoutParams());

        if (arrowText != null) {
            SpannableStringBuilder ssb = new SpannableStringBuilder();

            // Any entry info text is placed before the arrow, separated by a space; the arrow
            // points right for departures and left for arrivals.
            Spannable anab = DisplayUtils.getEntryInfoText(entry, getContext(),
                    screenWidth);
            if (anab != null) {
                ssb.append(anab);
                ssb.append(" ");
            }
            ssb.append(getContext().getString(isDeparture ? R.string.haf_arrow_right : R.string.haf_arrow_left));

            arrowText.setText(ssb);
        }

        if (arrowImage != null) {
            arrowImage.setImageResource(isDeparture ? R.drawable.haf_ic_direction_to : R.drawable.haf_ic_direction_from);
        }

        directionText.setText(dir);

        // The station description appears only when showAnabStation was passed as true; otherwise
        // the view is hidden.
        if (anabStationText != null && showAnabStation) {
            anabStationText.setText(descr);
            anabStationText.setVisibility(VISIBLE);
        } else if (anabStationText != null) {
            anabStationText.setVisibility(GONE);
        }

        // The icon is limited to maxProdIconHeight, and a null bitmap hides the image view.
        Bitmap prodIcon = new ProductIconProvider(getContext(), entry).getIcon(maxProdIconHeight);
        productIcon.setImageBitmap(prodIcon);
        ViewUtils.setVisible(productIcon, prodIcon != null);

        if (adjustSignetsAsColumns) {
            // set a min width to the line name view. this is required in order to
            // make sure the line names are all aligned.
            lineNameView.setMinimumWidth(minLineWidth);
        }
        // The flight-mode setText below runs after setProduct, so the entry name overrides
        // whatever text setProduct put on the signet.
        lineNameView.setProduct(entry);

        if (flightInfoMode)
        {
            // flight info tables show the entry's own name on the signet
            lineNameView.setText(entry.getName());
        }

        // The upper list and its divider show only when the adapter has at least one message.
        if (upperMessageList != null) {
            View upperDivider = findViewById(R.id.rt_upper_message_list_divider);
            if (upperMessageAdapter != null && upperMessageAdapter.getMessageCount() > 0) {
                upperMessageList.setAdapter(upperMessageAdapter);
                upperMessageList.setVisibility(VISIBLE);
                if (upperDivider != null) {
                    upperDivider.setVisibility(VISIBLE);
                }
            } else {
                upperMessageList.setVisibility(GONE);
                if (upperDivider != null) {
                    upperDivider.setVisibility(GONE);
                }
            }
        }

        if (lowerMessageList != null) {
            // Shown only when its adapter has messages; setEntry creates this adapter only when
            // the message configuration is enabled.
            if (lowerMessageAdapter != null && lowerMessageAdapter.getMessageCount() > 0) {
                lowerMessageList.setVisibility(VISIBLE);
                lowerMessageList.setAdapter(lowerMessageAdapter);
            } else {
                lowerMessageList.setVisibility(GONE);
            }
        }

        // Must run before the content description is built, because that step reads the visibility
        // of canceledText.
        updateCancelled(s, isDeparture);

        // Compute minimum necessary label dimensions to align all stations on top of
        // each other.
        if (!sharedWidths.value) {
            // set all list items to the width of the biggest item
            stopTimeView.measure(0, 0);
            // Example with shared refs: successive rows measuring 80, 60 and 95 leave timeWidth at
            // 80, 80 and 95. The second row gets minimum 80, while the first row keeps 80 until it
            // is bound again.
            int w = stopTimeView.getMeasuredWidth();
            if (w > timeWidth.value) {
                timeWidth.value = w;
            }

            minTimeWidth.value = timeWidth.value;
            stopTimeView.setMinimumWidth(minTimeWidth.value);

            if (adjustSignetsAsColumns) {
                lineNameView.measure(0, 0);
                w = lineNameView.getMeasuredWidth();
                if (w > lineNameWidth.value) {
                    lineNameWidth.value = w;
                }

                // The signet column is capped: a widest signet of 150 with maxLineWidth 120 yields
                // a minimum of 120.
                minLineNameWidth.value = Math.min(
                        lineNameWidth.value, maxLineWidth);
                lineNameView.setMinimumWidth(minLineNameWidth.value);
            }
        } else {
            // Measuring still happens here, but the stored minima are applied unchanged and no
            // maximum is raised.
            stopTimeView.measure(0, 0);
            stopTimeView.setMinimumWidth(minTimeWidth.value);

            if (adjustSignetsAsColumns) {
                lineNameView.measure(0, 0);
                lineNameView.setMinimumWidth(minLineNameWidth.value);
            }
        }

        // Joins the time view's description, the entry description, the platform (after a space,
        // when visible) and the cancellation text (after "; ", when visible). The result is cached
        // for getContentDescription.
        contentDescriptionText = stopTimeView.getContentDescription()
                + de.talnolor.accessibility.ContentDescriptions.forEntry(getContext(), entry, isDeparture)
                + ((platformText.getVisibility() == View.VISIBLE) ? " " + platformText.getText() : "")
                + ((canceledText.getVisibility() == View.VISIBLE) ?
                "; " + canceledText.getText().toString() : "");
        setContentDescription(contentDescriptionText);
    }

    /**
     * Acts only when the message configuration is disabled. The row is then marked cancelled if
     * the stop is cancelled for the shown direction or the entry's problem state is CANCEL. In
     * every other case the label stays hidden.
     */
    private void updateCancelled(JourneyStop s, boolean departure) {
        canceledText.setVisibility(GONE);
        if (!AppSettings.getInstance().isMessageConfigEnabled()) {
            TalnolorDataTypes.ProblemState problem = entry.getProblemState();
            if ((departure ? s.isDepartureCancelled() : s.isArrivalCancelled())
                    || problem == TalnolorDataTypes.ProblemState.CANCEL) {
                canceledText.setText(R.string.haf_ov_rt_cancelled);
                canceledText.setVisibility(VISIBLE);
            }
        }
    }

    public final void setEntry(StationTableEntry e, boolean isDeparture, boolean countdownMode,
                               boolean showAnabStation) {
        entry = e;
        this.isDeparture = isDeparture;
        this.countdownMode = countdownMode;
        this.showAnabStation = showAnabStation;

        // Read on every call, so a settings change applies to the next entry bound.
        adjustSignetsAsColumns = AppSettings.getInstance().getBoolean("STATIONTABLE_ADJUST_SIGNETS_AS_COLUMNS", false);

        // With the message configuration enabled, both lists use config entries keyed
        // "StationBoardJourney" and "StationBoardJourneyInfo"; otherwise only the upper list gets
        // a journey message adapter.
        if (AppSettings.getInstance().isMessageConfigEnabled()) {
            MessageConfig messageLoader = MessageConfig.getInstance(getContext());
            upperMessageAdapter = new ConfigMessageAdapter<>(
                    getContext(), messageLoader.get("StationBoardJourney"),
                    entry.getStop(), false);
            lowerMessageAdapter = new ConfigMessageAdapter<>(
                    getContext(), messageLoader.get("StationBoardJourneyInfo"),
                    entry.getStop(), false);
        } else {
            upperMessageAdapter = new JourneyMessageAdapter<>(
                    getContext(), entry.getStop());
        }

        updateViews();
    }

    /**
     * The three-argument form always shows absolute times, since countdownMode is passed as false.
     */
    public final void setEntry(StationTableEntry entry, boolean isDeparture, boolean showAnabStation) {
        setEntry(entry, isDeparture, false, showAnabStation);
    }

    @Override
    public CharSequence getContentDescription() {
        return contentDescriptionText;
    }

    public void setupForFlightInfoTable()
    {
        flightInfoMode = true;
    }
}
