/*
 * Shows one line-status row: a vertical LinearLayout that inflates its layout, reads the XML flag
 * useInList (default true), finds its child views, and posts a LineStatusUpdater for itself
 * through AppUtils.runOnUiThread each time a non-null product is set or the view is attached with
 * a product. useInList is applied only in the constructor: it makes the product icon INVISIBLE and
 * shows the bottom divider when true, and does the opposite when false.
 */
package de.talnolor.location.info;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.ui.view.ProductSignetView;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.LineStatusUpdater;
import talnolor.LocationProduct;

public class LineStatusLineView extends LinearLayout {
    public final ProductSignetView signetView;
    public final TextView percentageView;
    public final TextView himCountView;
    public final ImageView nextIcon;
    public final ImageView productIcon;
    /**
     * Changing this after construction has no effect on the icon or the divider, because both are
     * set from it only in the constructor.
     */
    public boolean useInList = true;
    public LocationProduct product;

    public LineStatusLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.haf_view_line_status_line, this, true);

        // Views created in code without attributes keep the default of true.
        if (attrs != null) {
            TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, de.talnolor.common.R.styleable.LineStatusLineView, 0, 0);
            try {
                this.useInList = attributes.getBoolean(de.talnolor.common.R.styleable.LineStatusLineView_useInList, true);
            } finally {
                // Recycling in finally releases the TypedArray even if reading the attribute
                // throws.
                attributes.recycle();
            }
        }

        signetView = findViewById(R.id.text_line_status_name);
        percentageView = findViewById(R.id.text_line_status_percentage);
        himCountView = findViewById(R.id.text_line_status_himcount);
        nextIcon = findViewById(R.id.image_line_next);
        productIcon = findViewById(R.id.image_location_product);

        // The product icon is optional in the layout. INVISIBLE, unlike GONE, keeps the icon's
        // space in the row.
        if (productIcon != null) {
            productIcon.setVisibility(useInList ? View.INVISIBLE : View.VISIBLE);
        }

        ViewUtils.setVisible(findViewById(R.id.divider_bottom), useInList);
    }

    @Override
    public final void onAttachedToWindow() {
        // This posts again on every attach, so a product set while the view was detached is
        // processed again once it is in a window.
        if (product != null) {
            AppUtils.runOnUiThread(new LineStatusUpdater(this));
        }
        super.onAttachedToWindow();
    }

    public void setNextIconVisibility(int visibility) {
        if (nextIcon != null) {
            nextIcon.setVisibility(visibility);
        }
    }

    /**
     * Passing null only clears the field and posts nothing.
     */
    public void setProduct(LocationProduct locationProduct) {
        product = locationProduct;

        if (product != null) {
            AppUtils.runOnUiThread(new LineStatusUpdater(this));
        }
    }
}
