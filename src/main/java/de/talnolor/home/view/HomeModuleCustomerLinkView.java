/*
 * Bare home module with only the standard constructor; it adds no layout or behaviour to the base
 * card view.
 */
package de.talnolor.home.view;

import android.content.Context;
import android.util.AttributeSet;

public class HomeModuleCustomerLinkView extends HomeModuleView {
    public static final int TYPE = 0;

    public HomeModuleCustomerLinkView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

}
