package de.rendavia.mticket.fragment.debug.invocation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ListView;

import de.rendavia.mticket.BaseFragment;
import de.rendavia.mticket.log.invocation.Invocation;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;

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

        // The adapter starts with an empty list, so the list shows no rows until items are added
        // to this adapter.
        final InvocationAdapter adapter = new InvocationAdapter(getActivity(), R.layout.tickeos_row_invocation, new ArrayList<Invocation>());

        list.setAdapter(adapter);
        list.setOnItemClickListener(this);

        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        final Adapter adapter = parent.getAdapter();
        // The cast assumes every adapter item is an Invocation; a different adapter would throw
        // here.
        final Invocation invocation = (Invocation) adapter.getItem(position);
        // Opens the detail view; the invocation travels through the fragment arguments.
        getEosFragmentManager().showFragment(new InvocationFragment(invocation), null);
    }
}
