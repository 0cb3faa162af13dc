/*
 * Holds a station table's display options: two radio pairs (countdown or times, line or chrono)
 * and a ProductFilterBar for product selection. The constructor inflates the layout and gives one
 * BackgroundTouchListener to one or two background views. It wires each radio button to its own
 * check listener and relays the bar's selection changes through FilterSelectionRelay. Then it
 * checks the radios from countdownMode and lineMode. Callers configure the panel through setters,
 * and product selections are passed on to the bar. While the panel is visible, the screen content
 * behind it is hidden from accessibility services through the visibility callback.
 */
package de.talnolor.location.stationtable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RadioButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.location.stationtable.view.ProductFilterBar;
import de.talnolor.utils.ViewUtils;

import talnolor.BackgroundTouchListener;
import talnolor.ChronoCheckListener;
import talnolor.CountdownCheckListener;
import talnolor.FilterOptionsStore;
import talnolor.FilterSelectionRelay;
import talnolor.LineCheckListener;
import talnolor.ProductMask;
import talnolor.ProductItemClickListener;
import talnolor.SelectionChangedListener;
import talnolor.TimesCheckListener;
import talnolor.VisibilityTarget;

import java.util.List;

public class StationTableOverviewOptions extends ConstraintLayout {
    public Callback callback;
    public final ProductFilterBar productFilterBar;
    public final RadioButton countdownButton;
    public final RadioButton timesButton;
    public final RadioButton lineButton;
    public final RadioButton chronoButton;
    public final View transportsLayout;
    public SelectionChangedListener selectionListener;
    public VisibilityCallback visibilityCallback;
    /**
     * Both modes start false, so the constructor's sync checks times and chrono.
     */
    public boolean countdownMode;
    public boolean lineMode;

    public StationTableOverviewOptions(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.haf_view_stationtable_overview_options, this, true);

        // A single listener instance serves both background views.
        BackgroundTouchListener l = new BackgroundTouchListener(this);

        View blackbg = findViewById(R.id.opts_blackbg);
        blackbg.setOnTouchListener(l);

        // The second background view is optional in the layout.
        View blackbg2 = findViewById(R.id.opts_blackbg2);
        if (blackbg2 != null) {
            blackbg2.setOnTouchListener(l);
        }

        // The constructor uses these four buttons and the filter bar without null checks, so the
        // layout must contain them.
        countdownButton = findViewById(R.id.opts_countdown);
        timesButton = findViewById(R.id.opts_times);
        lineButton = findViewById(R.id.opts_line);
        chronoButton = findViewById(R.id.opts_chrono);
        transportsLayout = findViewById(R.id.opts_transports_layout);
        productFilterBar = findViewById(R.id.check_products_filter);

        timesButton.setOnCheckedChangeListener(new TimesCheckListener(this));
        countdownButton.setOnCheckedChangeListener(new CountdownCheckListener(this));
        chronoButton.setOnCheckedChangeListener(new ChronoCheckListener(this));
        lineButton.setOnCheckedChangeListener(new LineCheckListener(this));
        // The bar calls a newly set listener at once with its current selection, so the relay gets
        // the initial selection during construction.
        productFilterBar.setSelectionChangedListener(new FilterSelectionRelay(this));
        productFilterBar.setOnItemClickListener(new ProductItemClickListener());

        // This runs after the check listeners are attached, so any check state it changes reaches
        // those listeners.
        syncRadioButtons();
        // A clickable view consumes touches, so taps on the panel do not fall through to the views
        // beneath it.
        setClickable(true);
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Equalize the width of line/countdown and time/chrono options
        int countdownMaxWidth = Math.max(countdownButton.getMeasuredWidth(), lineButton.getWidth());
        // The wider of the two wins. For example, a countdown measured at 120 px and a line button
        // 90 px wide are both set to 120 px.
        countdownButton.setWidth(countdownMaxWidth);
        lineButton.setWidth(countdownMaxWidth);

        // The same rule applies to this pair: times measured at 80 px and chrono 110 px wide both
        // become 110 px.
        int chronoMaxWidth = Math.max(timesButton.getMeasuredWidth(), chronoButton.getWidth());
        timesButton.setWidth(chronoMaxWidth);
        chronoButton.setWidth(chronoMaxWidth);
    }

    @Override
    public final void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // onVisibilityChanged is also called when an ancestor's visibility changes. Only this
        // view's own change is handled here.
        if (changedView == this) {
            // The callback is cast to VisibilityTarget, so any other implementation throws
            // ClassCastException. While the panel is VISIBLE, the content and its descendants are
            // hidden from accessibility services; any other visibility restores AUTO.
            if (visibilityCallback != null) {
                ((VisibilityTarget) visibilityCallback).screen.contentView.setImportantForAccessibility(
                        visibility == VISIBLE
                                ? View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS
                                : View.IMPORTANT_FOR_ACCESSIBILITY_AUTO);
            }
        }
    }

    /**
     * Options are always built for the STB_RESULT use case. This does nothing if the layout has no
     * filter bar.
     */
    public void setAvailableProducts(ProductMask productClass, List<ProductFilter> list) {
        if (productFilterBar != null) {
            productFilterBar.setAvailableProducts(productClass, FilterOptionsStore.ProductFilterUseCaseType.STB_RESULT, list);
        }
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * This shows or hides the whole times/countdown option group, not just one button.
     */
    public void setCountdownVisibility(boolean visible) {
        ViewUtils.setVisible(findViewById(R.id.opts_time_layout), visible);
    }

    public void setGroupVisibilty(boolean visible) {
        ViewUtils.setVisible(findViewById(R.id.opts_grouping_layout), visible);
    }

    public void setOnSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        selectionListener = selectionChangedListener;
    }

    public void setProductFilterVisibilty(boolean visible) {
        if (transportsLayout != null) {
            ViewUtils.setVisible(transportsLayout, visible);
        }
    }

    public void setSelectedProducts(ProductMask selectedProducts) {
        // This compares references, not equals(), so an equal but distinct ProductMask is still
        // passed on to the bar.
        if (selectedProducts == productFilterBar.selectedProducts) {
            return;
        }

        productFilterBar.setSelectedProducts(selectedProducts);
    }

    public void setVisibilityCallback(VisibilityCallback visibilityCallback) {
        this.visibilityCallback = visibilityCallback;
    }

    /**
     * Each mode drives a complementary pair: true checks countdown or line, and false checks times
     * or chrono. Any button whose state changes fires its check listener.
     */
    public final void syncRadioButtons() {
        countdownButton.setChecked(countdownMode);
        timesButton.setChecked(!countdownMode);
        lineButton.setChecked(lineMode);
        chronoButton.setChecked(!lineMode);
    }

    public interface Callback {
    }

    /**
     * onVisibilityChanged casts any non-null instance to VisibilityTarget.
     */
    public interface VisibilityCallback {
    }
}
