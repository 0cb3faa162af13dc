/*
 * On each change, builds a new TariffListAdapter for the delivered TariffList and sets it on the
 * captured RecyclerView, replacing the previous adapter. Links go to an ExternalLinkHandler bound
 * to the fragment's activity and navigator.
 */
package talnolor;

import androidx.recyclerview.widget.RecyclerView;

import de.talnolor.tariff.ExternalLinkHandler;
import de.talnolor.tariff.TariffList;
import de.talnolor.tariff.TariffListAdapter;

public final class TariffListObserver implements Observer2 {
    public final LocationInfoFragment fragment;
    public final RecyclerView recyclerView;

    @Override
    public final void onChanged(Object obj) {
        TariffList tariffList = (TariffList) obj;
        LocationInfoFragment fragment = this.fragment;
        // requireActivity throws IllegalStateException if the fragment is detached, so changes
        // must arrive while it is attached.
        TariffListAdapter tariffListAdapter = new TariffListAdapter(fragment.requireActivity(), tariffList, false, null,
                new ExternalLinkHandler(fragment.requireActivity(), FragmentNavigator.from(fragment)), LocationInfoFragment.TARIFF_LIST_MODE);
        recyclerView.setAdapter(tariffListAdapter);
    }

    public TariffListObserver(LocationInfoFragment locationInfoFragment, RecyclerView recyclerView) {
        this.fragment = locationInfoFragment;
        this.recyclerView = recyclerView;
    }
}
