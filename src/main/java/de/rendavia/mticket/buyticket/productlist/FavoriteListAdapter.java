/*
 * Binds favourite products into the platform's two-line list rows, with the name on the first line
 * and the summary on the second.
 */
package de.rendavia.mticket.buyticket.productlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rendavia.mticket.model.product.FavoriteProduct;
import de.tickeos.mobile.android.R;

import java.util.List;

/**
 * The favourites of the customer as rows: name and summary.
 */
public class FavoriteListAdapter extends ArrayAdapter<FavoriteProduct> {

    public FavoriteListAdapter(Context context, List<FavoriteProduct> favorites) {
        // Naming text1 as the field lets ArrayAdapter find a TextView in the platform layout; the
        // text it puts there is replaced in getView.
        super(context, android.R.layout.simple_list_item_2, android.R.id.text1, favorites);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The superclass inflates or reuses the row and fills text1 from toString, and both lines
        // are then overwritten below.
        View view = super.getView(position, convertView, parent);
        FavoriteProduct favorite = getItem(position);
        ((TextView) view.findViewById(android.R.id.text1)).setText(favorite.getName());
        ((TextView) view.findViewById(android.R.id.text2)).setText(favorite.getSummary());
        return view;
    }

    public void refresh() {
        // For callers that changed the backing list directly rather than through the adapter's add
        // or remove methods.
        notifyDataSetChanged();
    }
}
