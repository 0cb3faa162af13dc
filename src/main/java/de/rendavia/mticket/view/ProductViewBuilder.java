/*
 * Keeps the groups it built in a list and swaps them in the area when fields are set again.
 */
package de.rendavia.mticket.view;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.model.product.FormField;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the form of a product into an area of its screen: one group holding the product's
 * fields (values[fields][key]).
 */
public class ProductViewBuilder {

    /**
     * The JSON group that all product fields are written under.
     */
    public static final String GROUP_FIELDS = "fields";

    protected final Fragment fragment;
    protected final ViewGroup area;
    protected final boolean readOnly;
    private final List<FieldView> fieldViews = new ArrayList<>();

    public ProductViewBuilder(Fragment fragment, ViewGroup area, boolean readOnly) {
        this.fragment = fragment;
        this.area = area;
        this.readOnly = readOnly;
    }

    public void inflateFields(List<FormField> fields) {
        // Old groups are removed from the area first, so calling this again replaces the form
        // instead of adding a second one.
        for (FieldView old : fieldViews) {
            area.removeView(old);
        }
        fieldViews.clear();
        // A null list gives a group with no fields, only its hidden error line, and no headline
        // because the title is null.
        FieldView view = new FieldView(area.getContext(), GROUP_FIELDS, null, fields == null ? new ArrayList<FormField>() : fields, readOnly);
        fieldViews.add(view);
        area.addView(view);
    }

    /**
     * The live list, which inflateFields clears and refills.
     */
    public List<FieldView> getFieldViews() {
        return fieldViews;
    }

    public void setLoading(boolean loading) {
        for (FieldView view : fieldViews) {
            view.setLocked(loading);
        }
    }
}
