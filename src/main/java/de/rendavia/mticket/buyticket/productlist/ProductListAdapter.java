/*
 * Shows a flat list of product list entries in a RecyclerView, using one row layout for both kinds
 * of entry. A CategoryEntry shows its category's name and description, and a tap is reported
 * through onCategoryChosen. A ProductListItem shows its product's name and subtitle, and a tap is
 * reported through onProductSelected. setItems and clear replace the whole list and redraw every
 * row.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import de.rendavia.mticket.model.product.list.CategoryEntry;
import de.rendavia.mticket.model.product.list.Product;
import de.rendavia.mticket.model.product.list.ProductListItem;
import de.rendavia.mticket.model.product.list.category.ProductCategory;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The rows of the product list: categories to open and products to buy.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.RowHolder> {

    /**
     * The two view types share one layout, but distinct types keep the RecyclerView from recycling
     * a category row as a product row.
     */
    private static final int TYPE_CATEGORY = 0;
    private static final int TYPE_PRODUCT = 1;

    private final Fragment fragment;
    private final CategoryListener listener;
    /**
     * Own copy of the rows: setItems copies the given list, so later changes to the caller's list
     * show only after the next setItems.
     */
    private final List<Product> items = new ArrayList<>();
    private boolean slideLeft;

    public ProductListAdapter(Fragment fragment, CategoryListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    /**
     * The old rows are cleared before the new ones are added, so products must not be null.
     */
    public void setItems(List<Product> products) {
        items.clear();
        items.addAll(products);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Whether new rows come in from the right (a deeper category) or from the left.
     */
    public void setSlideLeft(boolean slideLeft) {
        this.slideLeft = slideLeft;
    }

    @Override
    public int getItemViewType(int position) {
        // Anything that is not a CategoryEntry counts as a product row.
        return items.get(position) instanceof CategoryEntry ? TYPE_CATEGORY : TYPE_PRODUCT;
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.tickeos_row_product, parent, false);
        return new RowHolder(row);
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final Product item = items.get(position);
        // An item of neither kind keeps the texts and click listener that the recycled holder
        // showed before.
        if (item instanceof CategoryEntry) {
            final ProductCategory category = ((CategoryEntry) item).getCategory();
            holder.title.setText(category.getName());
            holder.subtitle.setText(category.getDescription());
            // The listener is set again on every bind because holders are reused for other
            // positions; returnToRoot is always false from a row tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onCategoryChosen(category, false);
                }
            });
        } else if (item instanceof ProductListItem) {
            final ProductListItem product = (ProductListItem) item;
            holder.title.setText(product.getProduct().getName());
            holder.subtitle.setText(product.getProduct().getSubtitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onProductSelected(product);
                }
            });
        }
        // Must come after the texts are set; a null or empty subtitle reads as length 0, and the
        // view is then removed from the layout so one-line rows keep no blank space.
        holder.subtitle.setVisibility(holder.subtitle.getText().length() > 0 ? View.VISIBLE : View.GONE);
        // Resets any horizontal offset, so a recycled row starts in its normal place.
        holder.itemView.setTranslationX(0);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * A row: title and text below it.
     */
    static final class RowHolder extends RecyclerView.ViewHolder {

        final TextView title;
        final TextView subtitle;

        /**
         * Both text views are looked up once per inflated row, so binding does not search the view
         * tree again.
         */
        RowHolder(View row) {
            super(row);
            title = row.findViewById(R.id.tickeos_product_title);
            subtitle = row.findViewById(R.id.tickeos_product_subtitle);
        }
    }
}
