/*
 * Builds a horizontal list of toggle buttons, one for each ProductFilterOption, to edit a
 * ProductMask selection. setAvailableProducts creates the options through FilterOptionsStore and
 * rebuilds every button. setSelectedProducts and the user's toggles update selectedProducts, and
 * both refresh the buttons' check states and content descriptions. The updating flag is set around
 * each programmatic refresh, so ProductToggleListener ignores the check changes that refresh
 * causes. A user toggle adds or removes the option's mask and notifies the selection listener only
 * if the mask really changed.
 */
package de.talnolor.location.stationtable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.data.ProductFilter;
import de.talnolor.data.ProductFilterOption;
import de.talnolor.ui.view.ComplexToggleButton;
import de.talnolor.ui.view.CustomListView;
import de.talnolor.utils.TalnolorTypesKtxKt;

import talnolor.BaseListAdapter;
import talnolor.FilterOptionsStore;
import talnolor.ProductMask;
import talnolor.SelectionChangedListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ProductFilterBar extends CustomListView {
    public ProductAdapter adapter;
    /**
     * This stays empty until setAvailableProducts is called. Index i here matches button i in the
     * adapter's items, so items must be rebuilt whenever this list changes, before refreshButtons
     * indexes into it.
     */
    public List<ProductFilterOption> products = Collections.emptyList();
    public ProductMask availableProducts;
    public ProductMask selectedProducts;
    /**
     * While this is true, toggle listeners treat check changes as programmatic and skip them.
     */
    public boolean updating;
    public SelectionChangedListener selectionListener;
    /**
     * This is read only when buttons are inflated in rebuildButtons.
     */
    public boolean stretchItems;

    public ProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        updating = false;
        stretchItems = false;
        availableProducts = ProductMask.getDefault();
        selectedProducts = ProductMask.getDefault();
        // emptySelection and createAdapter are public hooks. A subclass override runs here, during
        // construction, before the subclass's own fields are initialised.
        selectedProducts = emptySelection();
        setOrientation(LinearLayout.HORIZONTAL);
        // The adapter has to exist before it is passed to setAdapter.
        createAdapter();
        setAdapter(adapter);
    }

    public void createAdapter() {
        adapter = new ProductAdapter();
    }

    public ProductMask emptySelection() {
        return ProductMask.getDefault();
    }

    public void setAvailableProducts(ProductMask productClass, FilterOptionsStore.ProductFilterUseCaseType productFilterUseCaseType, List<ProductFilter> list) {
        availableProducts = productClass;
        boolean mustRestore = false;
        // This compares references. The selection is reset only if it is the same object that
        // emptySelection() returns now; an equal but distinct mask is kept.
        if (selectedProducts == emptySelection()) {
            mustRestore = true;
        }
        products = FilterOptionsStore.createOptions(getContext(), productFilterUseCaseType, availableProducts, list);
        if (mustRestore) {
            selectedProducts = emptySelection();
        }
        // Rebuilding first makes items match the new products, so refreshButtons can safely index
        // both lists.
        adapter.rebuildButtons();
        updating = true;
        adapter.refreshButtons();
        updating = false;
        // This makes the list take the newly built buttons as its item views.
        adapter.notifyDataSetChanged();
    }

    public void setSelectedProducts(ProductMask productClass) {
        // Only the same instance is skipped. An equal but distinct mask still causes a refresh.
        if (productClass == selectedProducts) {
            return;
        }

        selectedProducts = productClass;
        // A programmatic change never reaches selectionListener: nothing here calls it, and
        // updating makes the toggle listeners return early.
        updating = true;
        adapter.refreshButtons();
        updating = false;
    }

    /**
     * A new non-null listener receives the current selection at once. Passing null only clears it.
     */
    public void setSelectionChangedListener(SelectionChangedListener selectionChangedListener) {
        selectionListener = selectionChangedListener;
        ProductMask productClass = selectedProducts;
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(productClass);
        }
    }

    public void setStretchItems(boolean stretchItems) {
        // A change here only notifies the list. Buttons already built keep their old layout until
        // rebuildButtons runs again.
        if (this.stretchItems == stretchItems) {
            return;
        }

        this.stretchItems = stretchItems;
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    public class ProductAdapter extends BaseListAdapter {
        /**
         * This is a raw list of button Views, replaced as a whole by rebuildButtons.
         */
        public ArrayList items;

        public ProductAdapter() {
            items = new ArrayList<View>();
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        @Override
        public final View createEmptyView(ViewGroup viewGroup) {
            // The list gets no empty view. With no options it simply has zero items.
            return null;
        }

        @Override
        public final View createItemView(ViewGroup viewGroup, int i) {
            // The prebuilt button is returned, so each index always maps to the same View
            // instance.
            return (View) items.get(i);
        }

        public void rebuildButtons() {
            ArrayList toggleButtons = new ArrayList<ComplexToggleButton>();

            int i = 0;
            while (i < products.size()) {
                ProductFilterOption currentFilterOption = products.get(i);
                ComplexToggleButton toggleButton = (ComplexToggleButton)
                        LayoutInflater.from(ProductFilterBar.this.getContext())
                                .inflate(itemLayoutId(), ProductFilterBar.this, false);
                toggleButton.setImageDrawable(TalnolorTypesKtxKt.asProductDrawable(currentFilterOption.getIcon(), ProductFilterBar.this.getContext()));
                // The checked state is set before the listener is attached, so this initial state
                // starts no toggle handling.
                toggleButton.setChecked(currentFilterOption.getProducts().isIncludedIn(selectedProducts));

                // The listener keeps index i, which ties the button to products.get(i) until the
                // products change.
                setToggleListener(i, toggleButton);

                toggleButtons.add(toggleButton);
                i++;
            }

            items = toggleButtons;
        }

        public int itemLayoutId() {
            if (stretchItems) {
                return R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz;
            } else {
                return R.layout.haf_view_stationtable_overview_options_producticon;
            }
        }

        public void setToggleListener(int i, ComplexToggleButton complexToggleButton) {
            complexToggleButton.setOnCheckedChangeListener(new ProductToggleListener(i));
        }

        /**
         * Content descriptions are updated before the checked state. Both come from whether each
         * option's mask is included in selectedProducts. items must hold at least products.size()
         * buttons.
         */
        public void refreshButtons() {
            int i = 0;
            while (i < products.size()) {
                ProductFilterOption currentFilterOption = products.get(i);
                boolean isProductActive = currentFilterOption.getProducts().isIncludedIn(selectedProducts);
                ((ComplexToggleButton) items.get(i))
                        .setContentDescription(getResources().getString(
                                R.string.haf_descr_product_filter_text,
                                currentFilterOption.getTitle(),
                                getResources().getString(
                                        isProductActive
                                                ? R.string.haf_descr_product_filter_text_active
                                                : R.string.haf_descr_product_filter_text_inactive)));

                ((ComplexToggleButton) items.get(i)).setChecked(isProductActive);
                i++;
            }
        }
    }

    public final class ProductToggleListener implements ComplexToggleButton.OnCheckedChangeListener {
        public final int index;

        public ProductToggleListener(int i) {
            index = i;
        }

        @Override
        public final void onCheckedChanged(ComplexToggleButton complexToggleButton, boolean checkedChanged) {
            // Ignore changes caused by refreshing the buttons
            if (updating) {
                return;
            }

            ProductMask oldSelection = selectedProducts;
            // This is set during the handler's own refresh, so the setChecked calls that refresh
            // makes on buttons are not handled again.
            updating = true;
            ProductMask currentProduct = products.get(index).getProducts();
            // A check combines the selection with the option's mask using plus, and an uncheck
            // uses minus.
            if (checkedChanged) {
                selectedProducts = selectedProducts.plus(currentProduct);
            } else {
                selectedProducts = selectedProducts.minus(currentProduct);
            }

            // This re-derives every button's state and description from the new mask, not just the
            // toggled button's.
            adapter.refreshButtons();

            // equals is used here, not a reference check, so a toggle that leaves the mask equal
            // to the old one sends no callback.
            if (!oldSelection.equals(selectedProducts)) {
                ProductMask newSelection = selectedProducts;
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(newSelection);
                }
            }

            updating = false;
        }
    }
}
