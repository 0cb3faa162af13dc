/*
 * Contract for home modules that embed fragments: setupFragments receives the lifecycle owners and
 * manager needed to build them, and FragmentFactory supplies the single fragment a
 * HomeModuleFragmentAdapter shows.
 */
package de.talnolor.home.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.lifecycle.LifecycleOwner;

public interface HomeModuleFragmentSetup {

    interface FragmentFactory {
        Fragment createFragment();
    }

    void setupFragments(LifecycleOwner fragmentDataLifecycle, FragmentManager fragmentManager, LifecycleOwner viewLifecycle);
}
