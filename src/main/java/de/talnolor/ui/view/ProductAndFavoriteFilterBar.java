/*
 * Extends a product filter bar with an optional favorites toggle placed after the product toggles,
 * so the selection listener receives either a product mask or the FAVORITES marker. A setting read
 * when the adapter is created decides whether that extra button exists. The product and favorites
 * listeners share the base class's updating flag and this class's favoriteUpdating flag. Those
 * flags let a handler refresh all button states without the refresh re-entering the other handler.
 * favoritesChecked carries the favorites state from the handlers into refreshButtons.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import de.talnolor.android.R;
import de.talnolor.location.stationtable.view.ProductFilterBar;

import talnolor.AppSettings;
import talnolor.ProductMask;

public class ProductAndFavoriteFilterBar extends ProductFilterBar
{
    public static final int NO_SELECTION = 0;

    /**
     * Favorites state pushed onto the favorites button on each refresh; any product toggle clears
     * it, and the favorites toggle sets it to its new checked state.
     */
    public boolean favoritesChecked;
    /**
     * True only while the favorites handler runs, so product listeners fired by its refresh return
     * at once.
     */
    public boolean favoriteUpdating;

    public ProductAndFavoriteFilterBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public final void createAdapter()
    {
        // The setting defaults to true, so the favorites button appears unless the key is set to
        // false.
        boolean showFavorites = AppSettings.INSTANCE.getBoolean("HOME_MODUL_NEARBY_DEPARTURES_SHOW_FAVORITES_FILTER", true);
        adapter = new FavoriteFilterBarItem(showFavorites);
    }

    @Override
    public final ProductMask emptySelection()
    {
        // With exactly one product, an empty selection falls back to that product's mask; for
        // example, unchecking favorites with only a bus product selects bus again.
        return products.size() == 1 ? products.get(0).getMask() : ProductMask.empty();
    }

    public final class FavoriteFilterBarItem extends ProductAdapter
    {
        public final boolean favoritesEnabled;

        public FavoriteFilterBarItem(boolean favoritesEnabled)
        {
            this.favoritesEnabled = favoritesEnabled;
        }

        @Override
        public final int itemLayoutId()
        {
            return R.layout.haf_view_product_filter_bar_icon;
        }

        @Override
        public final void setToggleListener(int i, ComplexToggleButton button)
        {
            // Each product button gets a listener bound to its index in products, which the
            // listener uses to look up the mask.
            button.setOnCheckedChangeListener(new ProductToggleListener(i));
        }

        @Override
        public final void rebuildButtons()
        {
            super.rebuildButtons();

            if (favoritesEnabled)
            {
                // Inflated without attaching and appended after the product buttons built by
                // super, so it always ends up as the last item.
                ComplexToggleButton button = (ComplexToggleButton) LayoutInflater.from(getContext()).inflate(itemLayoutId(), ProductAndFavoriteFilterBar.this, false);
                button.setImageResource(R.drawable.haf_ic_filter_favorite);
                button.setChecked(false);
                button.setOnCheckedChangeListener(new FavoriteToggleListener());
                items.add(button);
            }
        }

        @Override
        public final void refreshButtons()
        {
            super.refreshButtons();

            if (favoritesEnabled)
            {
                // The last index is the favorites button only because rebuildButtons appended it
                // after all product buttons.
                int favoriteIndex = items.size() - 1;
                ComplexToggleButton favoritesButton = (ComplexToggleButton) items.get(favoriteIndex);
                favoritesButton.setChecked(favoritesChecked);

                ComplexToggleButton button = (ComplexToggleButton) items.get(favoriteIndex);
                // The active or inactive wording follows the button's selected state, not its
                // checked state.
                button.setContentDescription(getContext().getResources().getString(R.string.haf_descr_product_filter_text,
                        getContext().getResources().getString(R.string.haf_descr_filter_favorites), button.isSelected() ?
                                getResources().getString(R.string.haf_descr_product_filter_text_active) : getResources().getString(R.string.haf_descr_product_filter_text_inactive)));
            }
        }
    }

    public final class ProductToggleListener implements ComplexToggleButton.OnCheckedChangeListener
    {
        public final int index;

        public ProductToggleListener(int index)
        {
            this.index = index;
        }

        @Override
        public final void onCheckedChanged(ComplexToggleButton toggleButton, boolean isChecked)
        {
            // updating covers refreshes started by this listener itself; favoriteUpdating covers
            // product buttons being reset by the favorites handler's refresh.
            if (favoriteUpdating || updating)
            {
                // avoid recursion, we know what were doing
                return;
            }
            updating = true;
            // Any user change to a product button leaves favorites mode.
            favoritesChecked = false;
            ProductMask mask = products.get(index).getMask();
            if (isChecked)
            {
                selectedProducts = selectedProducts.plus(mask);
            }
            else
            {
                selectedProducts = selectedProducts.minus(mask);
            }
            // With a single product, unchecking it switches to favorites instead of reporting no
            // products: products=[bus], bus unchecked → empty mask → favoritesChecked true →
            // listener receives FAVORITES.
            if (selectedProducts.isEmpty() && products.size() == 1)
            {
                favoritesChecked = true;
            }
            // Runs while updating is true, so the checked states set here do not re-enter this
            // listener.
            adapter.refreshButtons();
            if (selectionListener != null)
            {
                selectionListener.onSelectionChanged(favoritesChecked ? ProductMask.FAVORITES : selectedProducts);
            }
            updating = false;
        }
    }

    public final class FavoriteToggleListener implements ComplexToggleButton.OnCheckedChangeListener
    {
        @Override
        public final void onCheckedChanged(ComplexToggleButton toggleButton, boolean isChecked)
        {
            // Returns when a product handler's refresh is setting the favorites button's checked
            // state.
            if (updating)
            {
                return;
            }
            updating = true;
            favoritesChecked = isChecked;
            // Set before refreshing so the product listeners fired by refreshButtons below ignore
            // their changes.
            favoriteUpdating = true;
            if (isChecked)
            {
                // Checking favorites clears every product selection, and the listener is told
                // FAVORITES rather than the empty mask.
                selectedProducts = ProductMask.empty();
                adapter.refreshButtons();
                if (selectionListener != null)
                {
                    selectionListener.onSelectionChanged(ProductMask.FAVORITES);
                }
            }
            else if (selectedProducts.isEmpty())
            {
                // Unchecking favorites with nothing selected falls back to emptySelection; if
                // products remain selected, nothing is refreshed or reported.
                selectedProducts = emptySelection();
                adapter.refreshButtons();
                if (selectionListener != null)
                {
                    selectionListener.onSelectionChanged(selectedProducts);
                }
            }
            favoriteUpdating = false;
            updating = false;
        }
    }
}
