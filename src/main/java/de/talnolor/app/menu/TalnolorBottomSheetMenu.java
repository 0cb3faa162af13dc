/*
 * Each instance registers itself with MemoryLeakFragmentCounter when constructed. The menu view is
 * built in onCreateView, and a tap dismisses the sheet before the listener decides what is
 * returned.
 */
package de.talnolor.app.menu;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.MenuRes;
import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.navigation.NavigationView;

import de.talnolor.android.R;
import de.talnolor.utils.MemoryLeakFragmentCounter;

/**
 * Bottom sheet that shows a navigation menu inflated from a menu resource
 * and forwards item selections to the given listener.
 */
public class TalnolorBottomSheetMenu extends BottomSheetDialogFragment {

    @MenuRes
    public final int menuResId;
    public final NavigationView.OnNavigationItemSelectedListener itemSelectedListener;

    public TalnolorBottomSheetMenu(@MenuRes int menuResId, NavigationView.OnNavigationItemSelectedListener listener) {
        super();
        this.menuResId = menuResId;
        this.itemSelectedListener = listener;
        MemoryLeakFragmentCounter.getInstance().add(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.haf_bottom_sheet_menu, container);
        NavigationView navigationView = view.findViewById(R.id.navigation_view);
        // If the layout lacks the navigation view, the sheet shows without a menu and selections
        // are never forwarded.
        if (navigationView != null) {
            // don't want colored icons!
            navigationView.setItemIconTintList(null);

            navigationView.inflateMenu(menuResId);
            navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
                @Override
                public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                    // Dismissal comes first, so the sheet closes even when the listener is null or
                    // returns false. A false result marks the item as not selected.
                    TalnolorBottomSheetMenu.this.dismiss();
                    return itemSelectedListener != null && itemSelectedListener.onNavigationItemSelected(item);
                }
            });
        }
        return view;
    }
}
