/*
 * Builds a vertical list of product checkboxes from the categories of the connection options, with
 * an info bar above each named category and optional dividers. It keeps each checkbox in step with
 * the option map of the connection request. Callers must supply the options and the request
 * through setCategories and setRequestParams before populate, which reads both. Populate writes
 * the resolved checked state of every shown product back into the request. refreshChecked later
 * re-reads that map to update the same checkboxes, finding each product through the box's tag.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.R.styleable;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.app.AppContext;
import de.talnolor.data.request.connection.ConnectionRequest;
import de.talnolor.data.request.connection.IVConnectionOptions;
import de.talnolor.data.request.connection.IVConnectionOptions$MobilityProduct;
import de.talnolor.data.request.connection.IVConnectionOptions$MobilityProductCategory;
import de.talnolor.utils.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * Displays a {@link IVConnectionOptions} in a {@link ConnectionRequest} as a divided set of vertical checkboxes.
 */

public class IVConnectionOptionsView extends LinearLayout {

    ConnectionRequest requestParams;
    private IVConnectionOptions connectionOptions;
    private boolean showDividers;
    private boolean dividerAtEnd;
    private boolean dividerAtStart;
    private Drawable dividerDrawable;
    private Context context;
    /**
     * Holds every checkbox created by populate, in creation order; refreshChecked walks this list.
     */
    private List<ProductCheckBox> productCheckBoxes = new ArrayList<>();

    public IVConnectionOptionsView(Context context) {
        super(context);
        this.context = context;
        readAttributes(null);
    }

    public IVConnectionOptionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
    }

    /**
     * Reads the divider flags and drawable by index from the styleable array, then the orientation
     * from the framework attribute, defaulting to vertical. Both arrays are recycled in finally
     * blocks.
     */
    private void readAttributes(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                attrs, styleable.IVConnectionOptionsView, 0, 0);
        try {
            showDividers = ta.getBoolean(0, false);
            dividerAtStart = ta.getBoolean(3, false);
            dividerAtEnd = ta.getBoolean(2, false);
            dividerDrawable = ta.getDrawable(1);
        } finally {
            ta.recycle();
        }

        ta = getContext().getTheme().obtainStyledAttributes(
                attrs, new int[]{android.R.attr.orientation}, 0, 0);
        try {
            setOrientation(ta.getInt(0, VERTICAL));
        } finally {
            ta.recycle();
        }
    }

    /**
     * Appends views after any existing children without removing them, so each call adds a further
     * set and extends productCheckBoxes.
     */
    public void populate(final AppContext app) {

        setOrientation(LinearLayout.VERTICAL);

        for (IVConnectionOptions$MobilityProductCategory category : connectionOptions.getCategories()) {

            if (category == null) {
                continue;
            }

            // True when the category has a non-empty name; it decides both whether a header bar is
            // added and whether a top divider may appear.
            final boolean categoryName = category.getName() != null && !category.getName().isEmpty();
            if (categoryName) {
                String categoryTitle = DateFormatter.getLocalizedName(getContext(), category.getName(), R.string.haf_unknown);
                IVConnectionOptionInfoBar headerView = new IVConnectionOptionInfoBar(context, app);
                headerView.setText(categoryTitle);

                // Only categories with an info URL get a click target and the info icon; the
                // others show text alone.
                if (category.getInfoURL() != null) {
                    headerView.setOnClickURL(category.getInfoURL());
                    headerView.setInfoImage(ContextCompat.getDrawable(getContext(), R.drawable.haf_ic_options_info));
                }

                LayoutParams infoBarLayoutParam = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                addView(headerView, infoBarLayoutParam);
            }

            // Counts only non-null products, and the end check below compares against the number of
            // non-null products, so null entries are skipped when placing the last divider.
            int productCount = 0;
            for (IVConnectionOptions$MobilityProduct p : category.getProducts()) {
                if (p != null) {
                    productCount++;
                }
            }
            int index = 0;
            for (IVConnectionOptions$MobilityProduct product : category.getProducts()) {

                if (product != null) {

                    ProductCheckBox cb = new ProductCheckBox(getContext());

                    // resolves the product icon by its drawable resource name
                    int drawable = getContext().getResources().getIdentifier(
                            product.getIcon(), "drawable", getContext().getPackageName());

                    String productTitle = DateFormatter.getLocalizedName(getContext(), product.getName(), R.string.haf_unknown);
                    cb.setText(productTitle);
                    // drawable is 0 when getIdentifier finds no resource with the icon's name.
                    cb.setProductIcon(drawable);
                    cb.setTag(product);

                    // sets checked depending on the request parameters, else on the product's default
                    boolean checked = applySelection(cb, product);
                    // Writes the resolved state back, so after populate the request holds an entry
                    // for every shown product, including those that only had a default.
                    requestParams.setOption(product.getName(), checked);

                    cb.setOnClickListener(new ProductClickListener(this, product));

                    // top divider:
                    // before the first product of a category without name, if dividerAtStart is enabled
                    if (index == 0 && showDividers && dividerAtStart && !categoryName) {
                        addView(createDivider());
                    }

                    productCheckBoxes.add(cb);
                    addView(cb);

                    // bottom divider
                    // between the products, and after the last one if dividerAtEnd is enabled
                    if (showDividers && (index < productCount - 1 || dividerAtEnd)) {
                        addView(createDivider());
                    }
                    index++;
                }
            }
        }
    }

    public void setCategories(IVConnectionOptions connectionOptions) {
        this.connectionOptions = connectionOptions;
    }

    public void setRequestParams(ConnectionRequest requestParams) {
        this.requestParams = requestParams;
    }

    public void refreshChecked() {
        for (ProductCheckBox cb : productCheckBoxes) {
            applySelection(cb, (IVConnectionOptions$MobilityProduct) cb.getTag());
        }
    }

    /**
     * A value stored in the request under the product's name overrides isSelectedByDefault. For
     * example, a default of true with false in the request map gives an unchecked box and returns
     * false.
     */
    private boolean applySelection(ProductCheckBox cb, IVConnectionOptions$MobilityProduct product) {
        boolean checked = product.isSelectedByDefault();
        if (requestParams.getOptions().containsKey(product.getName())) {
            checked = requestParams.getOptions().get(product.getName());
        }
        cb.setChecked(checked);
        return checked;
    }

    /**
     * Inflates a fresh horizontal divider on each call and replaces its background with the
     * configured drawable when one was set.
     */
    private View createDivider() {
        View dividerView = LayoutInflater.from(getContext()).inflate(R.layout.haf_divider_horiz, this, false);
        if (dividerDrawable != null) {
            // setBackground exists from API level 16; older versions fall back to
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT >= 16) {
                dividerView.setBackground(dividerDrawable);
            } else {
                dividerView.setBackgroundDrawable(dividerDrawable);
            }
        }
        return dividerView;
    }
}
