/*
 * Home module keeping an Activity in a public field set from outside; otherwise it is just the
 * base view.
 */
package de.talnolor.home.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

public class HomeModuleTicketLinkListView extends HomeModuleView {
    public static final int TYPE = 0;

    public Activity activity;

    public HomeModuleTicketLinkListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
