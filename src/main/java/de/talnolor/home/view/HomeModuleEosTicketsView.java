/*
 * Embeds the fragment produced by an EosTicketsFactory in a home module. The constructor inflates
 * the layout and looks up the ViewPager2, and setupFragments, which runs after construction, gives
 * that pager a one-page adapter.
 */
package de.talnolor.home.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.android.R;

import talnolor.EosTicketsFactory;
import androidx.lifecycle.LifecycleOwner;

public class HomeModuleEosTicketsView extends HomeModuleView implements HomeModuleFragmentSetup {
    public static final int TYPE = 0;

    public final ViewPager2 fragmentPager;


    public HomeModuleEosTicketsView(Context context) {
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_eos_tickets);
        fragmentPager = findViewById(R.id.home_module_eos_tickets_fragment);
    }

    @Override
    public void setupFragments(LifecycleOwner moduleFragmentLifecycle, FragmentManager fragmentManager, LifecycleOwner viewLifecycle) {
        var factory = new EosTicketsFactory();
        // Using the module fragment's lifecycle means the child fragment is created and destroyed
        // with that fragment, not with this view.
        var adapter = new HomeModuleFragmentAdapter(fragmentManager, moduleFragmentLifecycle.getLifecycle(), factory);
        fragmentPager.setAdapter(adapter);
    }
}
