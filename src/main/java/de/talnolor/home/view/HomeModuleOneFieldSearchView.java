/*
 * Home module holding a search field and its OneFieldSearchController as public fields set from
 * outside; the class itself only passes construction to the base view.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

import de.talnolor.ui.view.ErasableEditText;

import talnolor.OneFieldSearchController;

public class HomeModuleOneFieldSearchView extends HomeModuleView {
    public static final int TYPE = 0;

    public ErasableEditText searchField;
    public OneFieldSearchController searchController;

    public HomeModuleOneFieldSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
