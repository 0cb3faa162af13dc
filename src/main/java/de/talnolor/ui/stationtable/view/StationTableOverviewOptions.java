/*
 * Provides the options panel of the station table overview: radio pairs for times versus countdown
 * and chronological versus line grouping, a product filter bar, and dimmed background areas with
 * touch listeners. Construction inflates one of two layouts chosen by a setting, looks up the
 * views, attaches listeners, and then syncs the radio buttons to the two mode flags, which both
 * start false. The product selection is a bit mask held by the filter bar, and changes made
 * through setSelectedProducts are forwarded to the registered change listener.
 */
package de.talnolor.ui.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TableLayout;

import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppSettings;
import de.talnolor.ui.view.ProductFilterBar;

public class StationTableOverviewOptions extends TableLayout implements ProductFilterOptions {

    RadioButton chronoButton, lineButton;
    RadioButton timesButton, countdownButton;
    boolean countdownMode, lineMode;
    LinearLayout transportsLayout;

    ProductFilterBar productFilter;
    ProductFilterChangeListener changeListener;

    View blackBackground;
    /**
     * Starts as a default instance, so it is non-null unless setCallback is given null.
     */
    OverviewOptionsCallback callback = new OverviewOptionsCallback();

    public StationTableOverviewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout();
    }

    public StationTableOverviewOptions(Context context) {
        super(context);
        initLayout();
    }

    /**
     * When STATIONTABLE_FILTER_VERTICAL is true, the vertical product layout is inflated.
     * Listeners are attached before updateChecks, so the initial setChecked calls that change a
     * button's state already reach the checked-change listeners.
     */
    private void initLayout() {
        boolean selectable = AppSettings.getInstance().getBoolean(
                "STATIONTABLE_FILTER_VERTICAL", false);
        int res = selectable ?
                R.layout.haf_view_stationtable_overview_options_prods_vertical :
                R.layout.haf_view_stationtable_overview_options;
        LayoutInflater.from(getContext()).inflate(res, this, true);

        findViews();
        setListeners();
        updateChecks();
    }

    private void findViews() {
        blackBackground = findViewById(R.id.opts_blackbg);
        blackBackground.setOnTouchListener(new BackgroundTouchListener(this));

        // The second background exists only in some layouts, so it is null-checked, while the
        // first is used without a check.
        View blackBackgroundFilter = findViewById(R.id.opts_blackbg2);
        if (blackBackgroundFilter != null) {
            blackBackgroundFilter.setOnTouchListener(new FilterBackgroundTouchListener(this));
        }

        countdownButton = (RadioButton) findViewById(R.id.opts_countdown);
        timesButton = (RadioButton) findViewById(R.id.opts_times);
        lineButton = (RadioButton) findViewById(R.id.opts_line);
        chronoButton = (RadioButton) findViewById(R.id.opts_chrono);
        transportsLayout = (LinearLayout) findViewById(R.id.opts_transports_layout);

        productFilter = (ProductFilterBar) findViewById(R.id.check_products_filter);
    }

    private void setListeners() {
        countdownButton.setOnCheckedChangeListener(new CountdownCheckedChangeListener(this));
        timesButton.setOnCheckedChangeListener(new TimesCheckedChangeListener(this));
        lineButton.setOnCheckedChangeListener(new LineCheckedChangeListener(this));
        chronoButton.setOnCheckedChangeListener(new ChronoCheckedChangeListener(this));

        // prodgroup selection update
        productFilter.setSelectionChangedListener(new ProductSelectionChangedListener(this));
    }

    /**
     * Shows or hides the grouping and time sections according to the settings, when those sections
     * exist in the inflated layout. The transport section is hidden when product filtering is
     * disabled or STATION_TABLE_SHOW_PRODUCT_FILTER_BAR is true; this method never makes it
     * visible again.
     */
    public void applyConfig(AppSettings con) {
        View groupWrapper = findViewById(R.id.opts_grouping_layout);
        if (groupWrapper != null) {
            if (con.isGroupingOptionEnabled()) {
                groupWrapper.setVisibility(VISIBLE);
            } else {
                groupWrapper.setVisibility(GONE);
            }
        }
        View timeWrapper = findViewById(R.id.opts_time_layout);
        if (timeWrapper != null) {
            if (con.isTimeOptionEnabled()) {
                timeWrapper.setVisibility(VISIBLE);
            } else {
                timeWrapper.setVisibility(GONE);
            }
        }

        if (transportsLayout != null
                && (!con.isProductFilterEnabled() || con.getBoolean(
                "STATION_TABLE_SHOW_PRODUCT_FILTER_BAR", false))) {
            transportsLayout.setVisibility(GONE);
        }
    }

    /**
     * Keeps each pair mutually exclusive: countdownMode false checks times, and lineMode false
     * checks chronological.
     */
    private void updateChecks() {
        countdownButton.setChecked(countdownMode);
        timesButton.setChecked(!countdownMode);
        lineButton.setChecked(lineMode);
        chronoButton.setChecked(!lineMode);
    }

    /**
     * The select methods change the stored mode and resync all four buttons; the click methods
     * below instead simulate a tap.
     */
    public void selectCountdown() {
        countdownMode = true;
        updateChecks();
    }

    public void selectTimes() {
        countdownMode = false;
        updateChecks();
    }

    public void selectLine() {
        lineMode = true;
        updateChecks();
    }

    public void selectChrono() {
        lineMode = false;
        updateChecks();
    }

    public void setCallback(OverviewOptionsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setChangeListener(ProductFilterChangeListener listener) {
        changeListener = listener;
    }

    @Override
    public void setAvailableProducts(int products) {
        // keep the currently selected products available as well
        productFilter.setAvailableProducts(productFilter.getSelectedProducts() | products, R.array.haf_prodgroups_default);
    }

    @Override
    public void setSelectedProducts(int selectedProducts) {
        // only update and notify when the selection actually changes
        if (selectedProducts != productFilter.getSelectedProducts()) {
            productFilter.setSelectedProducts(selectedProducts);
            // The listener is optional; with none registered, only the bar is updated.
            if (changeListener != null) {
                changeListener.onProductsChanged(selectedProducts);
            }
        }
    }

    @Override
    public int getSelectedProducts() {
        return productFilter.getSelectedProducts();
    }

    @Override
    public void setFilterVisibility(int visibility) {
        productFilter.setVisibility(visibility);
    }

    public boolean hasProductFilter() {
        // Any nonzero mask counts as an active filter; zero means no product is selected.
        return productFilter.getSelectedProducts() != 0;
    }

    /**
     * performClick goes through the button's normal click handling, so an unchecked button becomes
     * checked and its checked-change listener fires as for a user tap.
     */
    public void clickCountdown() {
        countdownButton.performClick();
    }

    public void clickChrono() {
        chronoButton.performClick();
    }

    public void clickTimes() {
        timesButton.performClick();
    }

    public void clickLine() {
        lineButton.performClick();
    }

}
