/*
 * Shows one toggle button per product of a ProductList and keeps the chosen products as a bit mask
 * in selectedProducts. setAvailableProducts builds the ProductList. The adapter then rebuilds its
 * buttons and syncs their checked state and descriptions with the mask. Toggling a button sets or
 * clears that product's bits and resyncs all buttons. The new mask goes to the selection listener
 * only if it changed. The updating flag keeps toggles caused by that resync from being handled
 * again.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import impl.core.config.FeatureConfig;
import impl.core.ui.filter.ProductSelectionChangedListener;
import impl.core.ui.list.CustomListAdapter;
import impl.core.util.DrawableUtils;
import impl.core.util.ProductList;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.List;

public class ProductFilterBar extends CustomListView {

    public ProductFilterAdapter adapter;
    public ProductSelectionChangedListener selectionChangedListener;
    public ProductList productFilter;
    public boolean updating = false;
    public int selectedProducts;
    public int availableProducts;
    public boolean stretchItems = false;
    public boolean showText = false;

    public ProductFilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The STATIONTABLE_FILTER_VERTICAL flag (default false) stacks the buttons vertically; it
        // also picks the button layout and orientation in rebuildButtons.
        if (isVerticalFilter()) {
            setOrientation(VERTICAL);
        } else {
            setOrientation(HORIZONTAL);
        }
        // The adapter stays empty until setAvailableProducts provides a ProductList.
        selectedProducts = getDefaultSelection();
        createAdapter();
        setAdapter(adapter);
    }

    /**
     * Adapter wird erzeugt.
     **/
    public void createAdapter() {
        adapter = new ProductFilterAdapter();
    }

    public int getSelectedProducts() {
        return selectedProducts;
    }
    
    public boolean isVerticalFilter() {
    	return FeatureConfig.instance.getBoolean("STATIONTABLE_FILTER_VERTICAL",  false);
    }

    public void notifySelection(int newProducts) {
        if (selectionChangedListener != null) {
            selectionChangedListener.onSelectionChanged(newProducts);
        }
    }

    public void setAvailableProducts(int availableProducts, int selectedProducts) {
        this.availableProducts = availableProducts;
        
        boolean update = this.selectedProducts == getDefaultSelection();
        
        // The selectedProducts argument goes only into the ProductList; the field keeps its value,
        // and the buttons are checked against the field.
        productFilter = new ProductList(getContext(), selectedProducts, this.availableProducts);
        if (update)
        	this.selectedProducts = getDefaultSelection();
        // rebuildButtons must run first, because updateCheckedStates indexes buttons by the new
        // product count.
        adapter.rebuildButtons();
        adapter.updateCheckedStates();
        listAdapter.notifyDataSetChanged();
    }

    public void setSelectedProducts(int selectedProducts) {
        // A new mask only updates the buttons; the selection listener is not called here.
        if (selectedProducts == this.selectedProducts) {
            return;
        }
        this.selectedProducts = selectedProducts;
        adapter.updateCheckedStates();
    }

    public void setSelectionChangedListener(ProductSelectionChangedListener selectionChangedListener) {
        this.selectionChangedListener = selectionChangedListener;
    }

    /**
     * Each button gets its own listener holding its product index, which selects that product's
     * mask bits.
     */
    public class ToggleCheckedListener implements ComplexToggleButton.OnCheckedChangeListener {

        public int index;

        public ToggleCheckedListener(int index) {
            this.index = index;
        }

        @Override
        public void onCheckedChanged(ComplexToggleButton button, boolean isChecked) {
        	// updating is set while this method resyncs the buttons, so callbacks caused by that
        	// resync return here at once.
        	if (updating)
        		return;
        	
        	int old = selectedProducts;
        	updating  = true;
            int productMask = productFilter.getMask(index);
            // Checking ORs the mask in and unchecking clears it. With 0b0101, checking mask 0b0010
            // gives 0b0111; unchecking mask 0b0100 gives 0b0001.
            if (isChecked) {
                selectedProducts  |= productMask;
            } else {
                selectedProducts  &= ~productMask;
            }
            
            adapter.updateCheckedStates();
            // Only a real change is reported, so unchecking a product whose bits were already
            // clear sends nothing.
            if (old != selectedProducts)
            	notifySelection(selectedProducts);
            updating = false;
        }
    }

    public class ProductFilterAdapter extends CustomListAdapter {

        public List<ComplexToggleButton> buttons = new ArrayList<ComplexToggleButton>();

        @Override
        public int getCount() {
            return buttons.size();
        }

        /**
         * The same button instance is returned for a position each time; views are not recycled.
         */
        @Override
        public View getView(int position, ViewGroup parent) {
            return buttons.get(position);
        }

        /**
         * The new list replaces the old one, so buttons match productFilter in count and order.
         */
        public void rebuildButtons() {
            List<ComplexToggleButton> list = new ArrayList<ComplexToggleButton>();
            for (int i = 0; i < productFilter.products.length; i++) {
                ComplexToggleButton button = (ComplexToggleButton) LayoutInflater.from(getContext()).inflate(getButtonLayout(), ProductFilterBar.this, false);
                button.setImageDrawable(DrawableUtils.toDrawable(productFilter.getIcon(i)));
                if (isVerticalFilter() || showText) {
                	button.setText(productFilter.getName(i));
                	// Vertical filters lay icon and text out horizontally inside the button;
                	// otherwise they are stacked.
                	button.setOrientation(isVerticalFilter()==true?LinearLayout.HORIZONTAL:LinearLayout.VERTICAL);
                }
                boolean isChecked = (productFilter.getMask(i) & selectedProducts) != 0;
                button.setChecked(isChecked);
                
                // The listener is attached after setChecked, so setting the initial state does not
                // trigger ToggleCheckedListener.
                attachListener(i,button);
                list.add(button);
            }
            buttons = list;
        }

        @Override
        @Nullable
        public View getHeaderView(ViewGroup parent) {
            return null;
        }

        /**
         * Returns the resource-id of the layout to be used for the button-views.
         */
        public int getButtonLayout() {
        	if (isVerticalFilter())
        		return R.layout.haf_view_stationtable_overview_options_producticon_text;
        	else if (stretchItems)
        		return R.layout.haf_view_stationtable_overview_options_producticon_stretch_horiz;
        	else
        		return R.layout.haf_view_stationtable_overview_options_producticon;
        }
        
        public void attachListener(int index, ComplexToggleButton button) {
        	button.setOnCheckedChangeListener(new ToggleCheckedListener(index));
        }
        
        public void updateCheckedStates() {
            if (productFilter == null) {
                return;
            }

            for (int i = 0; i < productFilter.products.length; i++) {
                boolean isChecked = (productFilter.getMask(i) & selectedProducts) != 0;
                ComplexToggleButton button = buttons.get(i);
                // The description combines the product name with the active or inactive text, so
                // accessibility services read the current state.
                button.setContentDescription(getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text, productFilter.getName(i), isChecked
                        ? getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text_active)
                        : getResources().getString(de.talnolor.common.R.string.haf_descr_product_filter_text_inactive)));
                buttons.get(i).setChecked(isChecked);
            }
        }
    }

    public void setStretchItems(boolean stretchItems) {
    	// A real change rebuilds the buttons only when a ProductList exists; the adapter is
    	// notified in either case.
    	if (this.stretchItems != stretchItems) {
            this.stretchItems = stretchItems;
            if (adapter != null) {
                if (productFilter != null) {
                    adapter.rebuildButtons();
                    adapter.updateCheckedStates();
                }
                adapter.notifyDataSetChanged();
            }
    	}
	}

    public void setShowText(boolean showText) {
        // Only the flag is stored; it takes effect the next time rebuildButtons runs.
        this.showText = showText;
    }

    /**
     * Produktauswahl, die als Standard gilt.
     */
    public int getDefaultSelection() {
        // A mask of 0 selects no product; the constructor and setAvailableProducts use this value.
        return 0;
    }
}
