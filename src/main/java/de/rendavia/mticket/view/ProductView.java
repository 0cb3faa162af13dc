/*
 * Gives product screens shorter names for building their fields and for locking them.
 */
package de.rendavia.mticket.view;

import android.view.ViewGroup;
import androidx.fragment.app.Fragment;

import de.rendavia.mticket.model.product.FormField;

import java.util.List;

/**
 * The form of a product of another shop.
 */
public class ProductView extends ProductViewBuilder {

    public ProductView(Fragment fragment, ViewGroup area, boolean readOnly) {
        super(fragment, area, readOnly);
    }

    public void setFields(List<FormField> fields) {
        inflateFields(fields);
    }

    /**
     * Locking goes through the loading state, so it locks every field of each group built so far.
     */
    public void setLocked(boolean locked) {
        setLoading(locked);
    }
}
