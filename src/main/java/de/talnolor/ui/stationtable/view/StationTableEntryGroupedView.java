/*
 * Shows a group of station board journeys as one row: line signet, product icon, direction arrow
 * and text, platform, time and an optional list of realtime messages. The values come from a
 * StationTableEntryViewModel made by createViewModel; subclasses may override that method and
 * createJourneyAdapter. setEntries copies the journeys and display options into the view model and
 * calls updateView, which pushes each value into the child views. setViewModel swaps the model and
 * redraws the same way. The message adapter is cached and rebuilt only when the shown journey's id
 * changes.
 */
package de.talnolor.ui.stationtable.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import core.shared.config.model.journey.JourneyTypes;
import core.shared.data.FormatOptions;
import core.shared.data.StationBoardItem;
import core.shared.stationtable.viewmodel.StationTableEntryViewModel;
import core.shared.ui.adapter.JourneyAdapter;
import core.shared.ui.adapter.StationBoardJourneyAdapter;
import core.shared.util.LayoutUtils;
import core.shared.util.ViewUtils;

import de.talnolor.android.R;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.ui.view.ProductSignetView;

import java.util.List;

/**
 * Displays several {@link StationBoardItem}s as a single grouped entry.
 */
public class StationTableEntryGroupedView extends LinearLayout {

    public ImageView productIconView;
    public ProductSignetView lineSignetView;
    public TextView arrowView;
    public TextView directionView;
    public TextView anabstationView;
    public TextView platformView;
    public TextView timeView;
    public CustomListView upperMessageList;

    /**
     * Cached adapter for the current journey's messages. updateView compares its journeyId to
     * decide whether to rebuild it.
     */
    public JourneyAdapter journeyAdapter;

    /**
     * Initialized after the LinearLayout constructor returns but before this constructor's body
     * inflates the layout, so an overriding createViewModel runs before any child view exists.
     */
    public StationTableEntryViewModel viewModel = createViewModel();

    public StationTableEntryGroupedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflates into this view. A lookup below gives null if the layout lacks that id, which is
        // why updateView checks most views for null.
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_entry_grouped, this, true);
        lineSignetView = (ProductSignetView) findViewById(de.talnolor.common.R.id.text_line_name);
        arrowView = (TextView) findViewById(de.talnolor.common.R.id.text_arrow);
        directionView = (TextView) findViewById(de.talnolor.common.R.id.text_direction);
        anabstationView = (TextView) findViewById(de.talnolor.common.R.id.text_anabstation);
        platformView = (TextView) findViewById(de.talnolor.common.R.id.text_platform);
        productIconView = (ImageView) findViewById(de.talnolor.common.R.id.image_product_icon);
        timeView = (TextView) findViewById(de.talnolor.common.R.id.text_time);
        upperMessageList = (CustomListView) findViewById(de.talnolor.common.R.id.rt_connection_upper_message_list);
    }

    @Nullable
    public StationBoardJourneyAdapter createJourneyAdapter(StationBoardItem journey) {
        JourneyTypes jt = JourneyTypes.getInstance(getContext());

        // The adapter is built from the StationBoardJourney journey type configuration for the
        // given journey id.
        return new StationBoardJourneyAdapter(getContext(),
                jt.types.get("StationBoardJourney"), journey.getJourneyId(),
                false);
    }

    public StationTableEntryViewModel createViewModel() {
        return new StationTableEntryViewModel(getContext());
    }

    /**
     * Fills the view with the given journeys and display options.
     *
     * @param boardItems       The journeys to display.
     * @param departure        Whether the entries are departures; selects the direction arrow.
     * @param isRealtime       Whether this is realtime data.
     * @param defaultTextColor The platform text color.
     * @param formatOptions    The formatting options
     * @param showAnabstation  If true, the anabstation will be displayed.
     */
    public final void setEntries(List<StationBoardItem> boardItems, boolean departure, boolean isRealtime, int defaultTextColor, FormatOptions formatOptions, boolean showAnabstation) {
        // Every option is stored on the model first and updateView runs once at the end, so the
        // view is drawn from a complete state.
        viewModel.setJourneys(boardItems);
        viewModel.departure = departure;
        viewModel.setRealtime(isRealtime);
        viewModel.platformColor = defaultTextColor;
        viewModel.formatOptions = formatOptions;
        viewModel.showAnabstation = showAnabstation;
        updateView();
    }

    @SuppressLint("RtlHardcoded")
    public final void updateView() {
        // Returns when setViewModel was given null, leaving the views as they were.
        if (viewModel == null) {
            return;
        }

        if (platformView != null) {
            // The platform view is shown only when the platform text is non-empty.
            ViewUtils.setTextAndVisibility(platformView, viewModel.getPlatformText(), !TextUtils.isEmpty(viewModel.getPlatformText()));
            platformView.setTextColor(viewModel.getPlatformColor());
        }
        if (directionView != null) {
            directionView.setMaxLines(viewModel.getMaxLines());
            directionView.setEllipsize(viewModel.getEllipsize());
            directionView.setText(viewModel.getDirection());
            // Gravity is set only for right-to-left layouts and is not reset for left-to-right
            // ones.
            if (LayoutUtils.isRtl(getContext())) {
                directionView.setGravity(Gravity.RIGHT);
            }
        }
        // Departures use the right arrow string and arrivals the left one.
        ViewUtils.setText(arrowView, viewModel.context.getString(viewModel.departure ? de.talnolor.common.R.string.haf_arrow_right : de.talnolor.common.R.string.haf_arrow_left));
        if (anabstationView != null) {
            ViewUtils.setTextAndVisibility(anabstationView, viewModel.getAnabstation(), viewModel.showAnabstation);
        }
        if (productIconView != null) {
            productIconView.setImageBitmap(viewModel.getProductIcon());
        }
        // The icon is shown only when the model has a bitmap for it.
        ViewUtils.setVisibleOrGone(productIconView, viewModel.getProductIcon() != null);
        if (lineSignetView != null) {
            lineSignetView.setProductAndVisibility(viewModel.getJourney());
        }
        if (timeView != null) {
            // re-apply the layout params to trigger a layout pass
            timeView.setLayoutParams(timeView.getLayoutParams());

            if (timeView != null) {
                // fit the time text once the view has been measured
                timeView.post(new Runnable() {
                    @Override
                    public void run() {
                        // The fitted time text is set only once the view has a positive content
                        // width (width minus both paddings) and already shows some text; otherwise
                        // the current text stays. viewModel is read when the runnable runs, so a
                        // model set in the meantime is the one used.
                        if (timeView.getWidth() - timeView.getPaddingRight() - timeView.getPaddingLeft() > 0 && timeView.getText().length() > 0) {
                            timeView.setText(viewModel.getTimeText(timeView.getPaint(), timeView.getWidth()));
                        }
                    }
                });
            }
        }
        if (upperMessageList != null) {
            // A new adapter is built only for a journey whose id differs from the cached
            // adapter's. With no journey, the message list is left as it is.
            if (viewModel.getJourney() != null && (journeyAdapter == null || !(journeyAdapter.journeyId == viewModel.getJourney().getJourneyId()))) {
                journeyAdapter = createJourneyAdapter(viewModel.getJourney());

                // An adapter with no items hides the list and its divider just like a null
                // adapter, and the model's upper messages are cleared; otherwise the messages are
                // taken from the adapter's items.
                if (journeyAdapter == null || journeyAdapter.getCount() <= 0) {
                    upperMessageList.setVisibility(View.GONE);
                    ViewUtils.setVisibleOrGone(findViewById(de.talnolor.common.R.id.rt_upper_message_list_divider), false);
                    viewModel.upperMessages = null;
                } else {
                    upperMessageList.setAdapter(journeyAdapter);
                    upperMessageList.setVisibility(View.VISIBLE);
                    ViewUtils.setVisibleOrGone(findViewById(de.talnolor.common.R.id.rt_upper_message_list_divider), true);
                    viewModel.upperMessages = journeyAdapter.getItems();
                }
            }
        }
        setContentDescription(viewModel.getContentDescription());
    }


    /**
     * The cached journey adapter is kept, so a new model whose journey has the same id reuses it.
     */
    public void setViewModel(StationTableEntryViewModel model) {
        this.viewModel = model;
        updateView();
    }
}
