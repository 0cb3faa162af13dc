/*
 * Hosts the connection request screen inside a home module. The constructor inflates the module
 * layout and finds its ViewPager2, and setupFragments later fills that pager with a single
 * fragment made by a ConnectionRequestFactory.
 */
package de.talnolor.home.view;

import android.content.Context;

import androidx.fragment.app.FragmentManager;
import androidx.viewpager2.widget.ViewPager2;

import de.talnolor.android.R;

import talnolor.ConnectionRequestFactory;
import androidx.lifecycle.LifecycleOwner;

public class HomeModuleConnectionRequestView extends HomeModuleView implements HomeModuleFragmentSetup {
    public static final int TYPE = 0;

    public final ViewPager2 fragmentPager;


    public HomeModuleConnectionRequestView(Context context){
        super(context, null, 0);
        inflateLayout(R.layout.haf_view_home_module_connectionrequest);
        fragmentPager = findViewById(R.id.home_module_connectionrequest_fragment);
    }

    @Override
    public void setupFragments(LifecycleOwner moduleFragmentLifecycle, FragmentManager fragmentManager, LifecycleOwner viewLifecycle) {
        var factory = new ConnectionRequestFactory();
        // The adapter is bound to the module fragment's lifecycle, so the embedded fragment
        // follows that fragment rather than this view; the pager always shows exactly one page.
        var adapter = new HomeModuleFragmentAdapter(fragmentManager, moduleFragmentLifecycle.getLifecycle(), factory);
        fragmentPager.setAdapter(adapter);
    }
}
