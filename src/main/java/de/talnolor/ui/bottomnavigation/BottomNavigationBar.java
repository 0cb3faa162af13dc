/*
 * Horizontal tab bar whose tabs are matched by position to a LiveData list of navigation entries:
 * indexOfTag finds an entry's index, and selectTab uses that same index into the tabs list. The
 * entries are observed only while the view is attached to a window. selectTab tracks the selected
 * tag, animates the old tab out and the new one in, and reports selection, reselection and
 * unselection to an optional listener. In external mode the highlighted tab can differ from the
 * selected tag.
 */
package de.talnolor.ui.bottomnavigation;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import de.talnolor.android.R;
import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.utils.AppUtils;

import talnolor.BottomNavigationBarRefresher;
import talnolor.BottomNavigationEntriesObserver;
import talnolor.BottomNavigationStatics;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple bottom navigation widget that displays bottom navigation with main
 * navigation destinations.
 */
public class BottomNavigationBar extends LinearLayout
{
    public static final int INIT_FLAG = 0;

    static {
        new BottomNavigationStatics();
    }

    public final boolean animated;
    /**
     * Must stay aligned with the entries list: index i of tabs is the tab for entry i, since
     * selectTab indexes both with the same value.
     */
    public final ArrayList<BottomNavigationTab> tabs = new ArrayList<>();
    public final BottomNavigationEntriesObserver entriesObserver = new BottomNavigationEntriesObserver(0, this);

    public int animationDuration = 200;
    /**
     * When true, selectTab highlights the tab for externalTag rather than the requested one, while
     * selectedTag still records the requested tag.
     */
    public boolean external = false;
    @Nullable
    public LiveData<List<NavigationMenuEntry>> entries;
    @Nullable
    public TabSelectionListener tabSelectionListener;
    @Nullable
    public String selectedTag;
    @Nullable
    public String externalTag;

    public BottomNavigationBar(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs, 0);

        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.haf_bottom_navigation_height));
        this.setLayoutParams(new ViewGroup.LayoutParams(params));
        this.setOrientation(HORIZONTAL);
        this.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.BottomNavigationBar, 0, 0);
        // Tab animation is on unless the theme or layout sets activeAnimation to false; the
        // TypedArray is recycled once read.
        this.animated = a.getBoolean(R.styleable.BottomNavigationBar_activeAnimation, true);
        this.setAnimationDuration(200);
        a.recycle();
    }

    public final int indexOfTag(@NonNull String tag) {
        // Requires entries to have been set. Returns the first match, or -1 when the list has no
        // value yet or no entry has the tag.
        List<NavigationMenuEntry> entries = this.entries.getValue();
        if (entries == null) {
            return -1;
        }
        for (int i = 0; i < entries.size(); i++) {
            if (tag.equals(entries.get(i).getTag())) {
                return i;
            }
        }
        return -1;
    }

    public final void selectTab(String tag, boolean notifyListener, boolean isForeground) {
        int oldIndex = -1;
        String oldTag = this.selectedTag;
        boolean animated = this.animated;
        ArrayList<BottomNavigationTab> tabs = this.tabs;
        // The previous tab is deselected before anything else, even when the same tag is selected
        // again. oldIndex stays -1 if there was no previous tag or it is no longer in the list.
        if (oldTag != null && (oldIndex = this.indexOfTag(oldTag)) != -1) {
            tabs.get(oldIndex).deselect(this.animationDuration, animated);
        }
        // A null tag, like an unknown tag below, only clears the selection after the old tab was
        // deselected, without notifying the listener.
        if (tag == null) {
            this.selectedTag = null;
            return;
        }
        int newIndex = this.indexOfTag(tag);

        if (newIndex >= 0) {
            BottomNavigationTab newTab = null;

            if (!external) {
                newTab = tabs.get(newIndex);
            } else if (externalTag != null) {
                int externalTabIndex = this.indexOfTag(externalTag);
                if (externalTabIndex >= 0)
                    newTab = tabs.get(externalTabIndex);
            }
            if (newTab != null) {
                newTab.select(this.animationDuration, animated);
            }

            this.selectedTag = tag;

            if (notifyListener) {
                List<NavigationMenuEntry> entries = this.entries.getValue();
                if (this.tabSelectionListener != null && entries != null) {
                    String entryTag = entries.get(newIndex).getTag();
                    // A foreground selection always reports onTabSelected. Otherwise, the same
                    // index reports onTabReselected, and a change reports onTabSelected for the
                    // new tag, then onTabUnselected for the old one. For example, moving from
                    // index 0 to index 2 calls selected with tag 2, then unselected with tag 0.
                    if (isForeground) {
                        this.tabSelectionListener.onTabSelected(this.getContext(), entryTag);
                    } else if (oldIndex == newIndex) {
                        this.tabSelectionListener.onTabReselected(this.getContext(), entryTag);
                    } else {
                        this.tabSelectionListener.onTabSelected(this.getContext(), entryTag);
                        if (oldIndex != -1) {
                            this.tabSelectionListener.onTabUnselected(this.getContext(), entries.get(oldIndex).getTag());
                        }
                    }
                }
            }
        } else {
            this.selectedTag = null;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // observeForever is not tied to a lifecycle, so it is paired with the removal in
        // onDetachedFromWindow.
        if (entries != null)
            entries.observeForever(entriesObserver);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (entries != null)
            entries.removeObserver(entriesObserver);
    }

    public void setAnimationDuration(int animationDurationMillis) {
        this.animationDuration = animationDurationMillis;
    }

    public void setEntries(@NonNull LiveData<List<NavigationMenuEntry>> entries) {
        // Applying the entries is handed to a refresher run on the UI thread; this method does not
        // assign the field itself.
        AppUtils.runOnUiThread(new BottomNavigationBarRefresher(this, entries));
    }

    public void setExternal(boolean external, @Nullable String externalTag) {
        // Only affects later selectTab calls; the currently highlighted tab is left as it is.
        this.external = external;
        this.externalTag = externalTag;
    }

    public void setTabSelectedListener(@NonNull TabSelectionListener tabSelectionListener) {
        this.tabSelectionListener = tabSelectionListener;
    }

    public interface TabSelectionListener {

        /**
         * Invoked when a tab is selected.
         *
         * @param context context
         * @param tag tag of the selected navigation entry.
         */
        void onTabSelected(@NonNull Context context, @NonNull String tag);

        /**
         * Invoked when the already selected tab is selected again.
         *
         * @param context context
         * @param tag tag of the reselected navigation entry.
         */
        void onTabReselected(@NonNull Context context, @NonNull String tag);

        /**
         * Invoked when a tab is unselected. This will only be called when the selected
         * tab is changed.
         *
         * @param context context
         * @param tag tag of the unselected navigation entry.
         */
        void onTabUnselected(@NonNull Context context, @NonNull String tag);
    }
}
