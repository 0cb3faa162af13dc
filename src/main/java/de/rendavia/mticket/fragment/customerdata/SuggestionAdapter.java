/*
 * Shows the items of one customer suggestion as plain text rows. setSuggestion swaps the
 * suggestion and redraws the list; a null suggestion shows no rows.
 */
package de.rendavia.mticket.fragment.customerdata;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import de.rendavia.mticket.model.customer.CustomerSuggestion;
import de.tickeos.mobile.android.R;

/**
 * The customer data the backend suggests, one row per suggestion.
 */
public class SuggestionAdapter extends BaseAdapter {

    private final Context context;
    private CustomerSuggestion suggestion;

    public SuggestionAdapter(Context context, CustomerSuggestion suggestion) {
        this.context = context;
        this.suggestion = suggestion;
    }

    public void setSuggestion(CustomerSuggestion suggestion) {
        this.suggestion = suggestion;
        notifyDataSetChanged();
    }

    public CustomerSuggestion.Item getSuggestionItem(int position) {
        // Valid only for positions below getCount; with a null suggestion there is no item to
        // return.
        return suggestion.getItems().get(position);
    }

    @Override
    public int getCount() {
        return suggestion == null ? 0 : suggestion.getItems().size();
    }

    @Override
    public Object getItem(int position) {
        return getSuggestionItem(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids change whenever the suggestion is replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Otherwise the platform's one-line
        // layout is inflated, and its root is a TextView.
        TextView view = convertView instanceof TextView ? (TextView) convertView
                : (TextView) LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false);
        view.setText(getSuggestionItem(position).getLabel());
        return view;
    }
}
