/*
 * Home module that only carries public fields for navigation, a TakeMeThereView, a fragment
 * manager and a lifecycle owner, all assigned from outside; it adds no behaviour to the base view.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import de.talnolor.ui.takemethere.view.TakeMeThereView;

import talnolor.TalnolorViewNavigation;

public class HomeModuleTakeMeView extends HomeModuleView {
    public static final int TYPE = 0;

    public TalnolorViewNavigation navigator;
    public TakeMeThereView takeMeThereView;
    public FragmentManager fragmentManager;
    public LifecycleOwner lifecycleOwner;

    public HomeModuleTakeMeView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
