/*
 * Shows each logged call as one text row of the given layout, made of its time followed by its
 * method.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import de.rendavia.mticket.log.invocation.Invocation;
import de.tickeos.mobile.android.R;

import java.util.Date;
import java.util.List;

/**
 * The logged calls as rows: time and method.
 */
public class InvocationAdapter extends ArrayAdapter<Invocation> {

    public InvocationAdapter(Context context, int layout, List<Invocation> invocations) {
        super(context, layout, R.id.tickeos_invocation_text, invocations);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The parent inflates or reuses the row and fills the text view with the item's string;
        // the next line overwrites that text.
        View view = super.getView(position, convertView, parent);
        Invocation invocation = getItem(position);
        ((TextView) view.findViewById(R.id.tickeos_invocation_text)).setText(new Date(invocation.getTime()) + " " + invocation.getMethod());
        return view;
    }
}
