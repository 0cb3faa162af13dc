/*
 * List adapter that builds one product checkbox per filter option in its constructor and then
 * returns those same views by position. updateChecked sets each box's checked state from a product
 * mask, pairing each box with the option at the same index.
 */
package talnolor;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import de.talnolor.data.ProductFilter;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.ProductCheckBox;
import de.talnolor.utils.TalnolorTypesKtxKt;
import de.talnolor.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public final class ProductFilterAdapter extends BaseListAdapter {
    public final ArrayList<ProductCheckBox> checkBoxes = new ArrayList<>();
    public final List<ProductFilterOption> options;

    @Override
    public final int getItemCount() {
        return this.checkBoxes.size();
    }

    public ProductFilterAdapter(Context context, ProductFilter filter) {
        this.options = filter.getOptions();
        // Checkboxes are added in option order, so checkBoxes and options stay index-aligned, and
        // updateChecked depends on that.
        for (ProductFilterOption option : this.options) {
            ProductCheckBox checkBox = new ProductCheckBox(context);
            checkBox.setupViews();
            checkBox.setText(option.getTitle());
            checkBox.setTag(option.getValue());
            ViewUtils.setClickableViewBackground(checkBox);
            checkBox.setProductIcon(TalnolorTypesKtxKt.asProductDrawable(option.getIcon(), context));
            this.checkBoxes.add(checkBox);
        }
    }

    @Override
    public final View createItemView(ViewGroup parent, int position) {
        // No view is inflated or recycled: each position always returns its own prebuilt checkbox,
        // and parent is not used.
        return this.checkBoxes.get(position);
    }

    public final View getFooterView(ViewGroup parent) {
        return null;
    }

    public final void updateChecked(ProductMask newMask) {
        // With no checkboxes the method returns at once, and the loop would not run in that case
        // either.
        if (this.checkBoxes.isEmpty()) {
            return;
        }
        for (int optionIndex = 0; optionIndex < this.checkBoxes.size(); optionIndex++) {
            // Each option's value is parsed on every update and checked against the mask; e.g. if
            // option 2 parses to a product the mask contains, box 2 is checked and all other boxes
            // are unchecked unless they match too.
            boolean isChecked = newMask.contains(this.options.get(optionIndex).parseValue());
            this.checkBoxes.get(optionIndex).setChecked(isChecked);
        }
    }
}
