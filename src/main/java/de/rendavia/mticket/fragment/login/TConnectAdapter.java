/*
 * Shows the TICKeos Connect accounts as one-line rows, each labelled with its server's label.
 */
package de.rendavia.mticket.fragment.login;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rendavia.mticket.model.tconnect.TConnectAccount;
import de.tickeos.mobile.android.R;

import java.util.List;

/**
 * The login providers of TICKeos Connect as rows of the login screen.
 */
public class TConnectAdapter extends ArrayAdapter<TConnectAccount> {

    public TConnectAdapter(Context context, List<TConnectAccount> accounts) {
        super(context, android.R.layout.simple_list_item_1, accounts);
    }

    public TConnectAccount getAccount(int position) {
        // Same as getItem, typed for callers.
        return getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the platform's one-line layout has a TextView at its root. The
        // parent first sets the account's string, which the next line replaces.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getAccount(position).getServer().getLabel());
        return view;
    }
}
