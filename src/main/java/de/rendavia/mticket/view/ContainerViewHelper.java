/*
 * Controls the frame of the hosting activity: the titles in the support action bar, the shared
 * action button below the screen, the tabs, and rebuilding the options menu. Many methods are
 * aliases. setActionButton, setPrimaryAction and setRightButton lead to setAction; reset and
 * resetToolbar lead to clear; setActionButtonEnabled and setEnabled lead to setActionEnabled. Each
 * method does nothing when the action bar, button or tab view it needs is missing.
 */
package de.rendavia.mticket.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import de.tickeos.mobile.android.R;

/**
 * The frame around the screens of TickeosActivity: the action bar title and subtitle, and the
 * action button below the screen.
 */
public class ContainerViewHelper {

    private final AppCompatActivity activity;
    private final FrameLayout container;
    /**
     * Remembers the last value given to setActionEnabled. setAction applies it, so disabling
     * before an action is set keeps the new button disabled.
     */
    private boolean enabled = true;

    public ContainerViewHelper(AppCompatActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    /**
     * Looked up on every call rather than cached, so it finds the button in whatever layout the
     * activity shows at the time.
     */
    private Button actionButton() {
        return activity.findViewById(R.id.tickeos_action_button);
    }

    public void setTitle(int titleRes) {
        setTitle(activity.getText(titleRes));
    }

    public void setTitleRes(int titleRes) {
        setTitle(titleRes);
    }

    public void setTitle(CharSequence title) {
        // Sets both the activity title and the action bar title so the two stay the same.
        activity.setTitle(title);
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(title);
        }
    }

    public void setSubtitle(CharSequence subtitle) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Empty text becomes null, which removes the subtitle line rather than showing a blank
            // one.
            actionBar.setSubtitle(subtitle == null || subtitle.length() == 0 ? null : subtitle);
        }
    }

    public void setHintText(CharSequence hint) {
        setSubtitle(hint);
    }

    /**
     * Shows the action button with the text; a click goes to the listener.
     */
    public void setAction(CharSequence text, View.OnClickListener listener) {
        Button button = actionButton();
        if (button != null) {
            button.setText(text);
            button.setOnClickListener(listener);
            // Uses the stored flag, not the button's own current state.
            button.setEnabled(enabled);
            button.setVisibility(View.VISIBLE);
        }
    }

    public void setActionButton(CharSequence text, View.OnClickListener listener) {
        setAction(text, listener);
    }

    public void setPrimaryAction(CharSequence text, View.OnClickListener listener) {
        setAction(text, listener);
    }

    public void setRightButton(CharSequence text, View.OnClickListener listener) {
        setAction(text, listener);
    }

    public void setActionEnabled(boolean enabled) {
        this.enabled = enabled;
        Button button = actionButton();
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setActionButtonEnabled(boolean enabled) {
        setActionEnabled(enabled);
    }

    public void setEnabled(boolean enabled) {
        setActionEnabled(enabled);
    }

    public void setNavigationEnabled(boolean enabled) {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeButtonEnabled(enabled);
        }
    }

    public void clearActions() {
        Button button = actionButton();
        if (button != null) {
            // The listener is removed as well as the button hidden, so a later show cannot run an
            // old action; GONE means the button takes no room.
            button.setOnClickListener(null);
            button.setVisibility(View.GONE);
        }
    }

    public void clear() {
        // The empty subtitle becomes null in setSubtitle, so clear also removes the subtitle line.
        setTitle("");
        setSubtitle("");
        clearActions();
    }

    public void reset() {
        clear();
    }

    public void resetToolbar() {
        clear();
    }

    /**
     * Only hides the action button; the navigation icon is not touched.
     */
    public void showDefaultNavigation() {
        clearActions();
    }

    public void showBackButton() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public void showMenuIcon() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            // Only turns off the up arrow; it sets no menu icon itself.
            actionBar.setDisplayHomeAsUpEnabled(false);
        }
    }

    public void showLogo() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
        }
    }

    public void hide() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.hide();
        }
    }

    public void show() {
        ActionBar actionBar = activity.getSupportActionBar();
        if (actionBar != null) {
            actionBar.show();
        }
    }

    public void showTabs() {
        // Looked up each time; the tab view may be missing from the layout, and then nothing
        // happens.
        View tabs = activity.findViewById(R.id.tabViewStub);
        if (tabs != null) {
            tabs.setVisibility(View.VISIBLE);
        }
    }

    public void hideTabs() {
        View tabs = activity.findViewById(R.id.tabViewStub);
        if (tabs != null) {
            tabs.setVisibility(View.GONE);
        }
    }

    public void setupPagerNavigation() {
        // Same as clearActions: a paged screen has no action button.
        clearActions();
    }

    public void showCart() {
        // showCart, refreshCart, invalidate and update all just make the activity rebuild its
        // options menu.
        activity.invalidateOptionsMenu();
    }

    public void refreshCart() {
        activity.invalidateOptionsMenu();
    }

    public void invalidate() {
        activity.invalidateOptionsMenu();
    }

    public void update() {
        activity.invalidateOptionsMenu();
    }
}
