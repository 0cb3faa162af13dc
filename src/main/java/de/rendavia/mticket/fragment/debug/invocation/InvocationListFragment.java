/*
 * Lists the calls recorded in the local invocation table and opens a detail screen for the row the
 * user taps. onCreateView reads every row into Invocation objects before the list is shown, and
 * hands them to an adapter. onItemClick gets the tapped Invocation back from that adapter and
 * passes it to an InvocationFragment.
 */
package de.rendavia.mticket.fragment.debug.invocation;

import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.database.DatabaseProvider;
import de.rendavia.mticket.log.invocation.Invocation;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.List;

public class InvocationListFragment extends BaseFragment implements AdapterView.OnItemClickListener
{

    @Override
    public void setupNavigation()
    {
    }

    @Override
    public boolean isAuthenticationRequired()
    {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.tickeos_fragment_list_shadowed, container, false);
        final ListView list = (ListView) view.findViewById(R.id.listview);

        // The calls logged in the invocation table, in the order they were stored.
        final List<Invocation> invocations = new ArrayList<Invocation>();
        // Reads the invocation table with all columns and no filter, ordered by _ID. An empty
        // table gives an empty list, and the list view then shows no rows.
        final Cursor cursor = DatabaseProvider.getInstance(getActivity()).getReadableDatabase().query("invocation", null, null, null, null, null, "_ID");
        try {
            while (cursor.moveToNext()) {
                // Each column is found by name, and getColumnIndexOrThrow throws if the table has
                // no such column. The constructor arguments follow the order time, kind, method,
                // args, result, exception.
                invocations.add(new Invocation(cursor.getLong(cursor.getColumnIndexOrThrow("time")), cursor.getInt(cursor.getColumnIndexOrThrow("kind")),
                        cursor.getString(cursor.getColumnIndexOrThrow("method")), cursor.getString(cursor.getColumnIndexOrThrow("args")),
                        cursor.getString(cursor.getColumnIndexOrThrow("result")), cursor.getString(cursor.getColumnIndexOrThrow("exception"))));
            }
        } finally {
            // Closing the cursor in finally frees it even if reading a row throws.
            cursor.close();
        }
        final InvocationAdapter adapter = new InvocationAdapter(getActivity(), R.layout.tickeos_row_invocation, invocations);

        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final Adapter adapter = parent.getAdapter();
        // The adapter was built from Invocation objects, so the item at the tapped position can be
        // cast straight to Invocation.
        final Invocation invocation = (Invocation) adapter.getItem(position);
        // Opens the detail screen for the tapped invocation through the app's own fragment
        // manager.
        getEosFragmentManager().showFragment(new InvocationFragment(invocation), null);
    }
}
