/*
 * Lays out its items in a RecyclerView grid whose column count comes from an integer resource.
 * Items are spaced by a GridSpacingDecoration built from a divider size read from the view's
 * styled attributes. Each constructor passes its attribute set, or null, into the same setup.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import de.talnolor.android.R.styleable;
import de.talnolor.android.rejseplanen.R;
import de.talnolor.utils.GridSpacingDecoration;

public class ConnectionGroupToggleLayout extends RecyclerView {

    private int dividerSize;

    public ConnectionGroupToggleLayout(Context context) {
        super(context);
        init(null);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public ConnectionGroupToggleLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Must come first, because the spacing and decoration below are built from dividerSize.
        readDividerSize(attrs);

        int spanCount = getContext().getResources().getInteger(R.integer.haf_connection_toggle_column_count);
        setLayoutManager(new GridLayoutManager(getContext(), spanCount));
        boolean iconOverText = getContext().getResources().getBoolean(R.bool.haf_connection_group_icon_over_text);
        boolean forceSpacing = getContext().getResources().getBoolean(R.bool.haf_connection_group_force_dividers);
        // Spacing drops to 0 only when icons sit over text and dividers are not forced. For
        // example, iconOverText true with forceSpacing false gives 0, and any other pair gives
        // dividerSize.
        int itemSpacing = !iconOverText || forceSpacing ? dividerSize : 0;
        addItemDecoration(new GridSpacingDecoration(spanCount, itemSpacing, dividerSize));
    }

    private void readDividerSize(AttributeSet attrs) {
        TypedArray ta = getContext().getTheme().obtainStyledAttributes(
                attrs, styleable.ConnectionGroupToggleLayout, 0, 0);
        try {
            // Reads index 0 of the styleable array and falls back to 0 when it is unset. The
            // finally block recycles the array even if the read throws.
            dividerSize = ta.getDimensionPixelSize(0, 0);
        } finally {
            ta.recycle();
        }
    }

}
