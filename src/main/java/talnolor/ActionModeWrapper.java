/*
 * Presents an action mode on an ActionBarContextView: title, subtitle, custom view and
 * title-optional state are read from and written to that view, while menu events go to callback.
 * Item clicks go straight to the callback's wrapped callback, whereas prepare and destroy go
 * through callback itself. invalidate re-runs onPrepareActionMode on the shared menu, and finish
 * is guarded by finished so that destroy happens only once.
 */
package talnolor;

import android.content.Context;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.widget.ActionBarContextView;

import java.lang.ref.WeakReference;

public final class ActionModeWrapper extends BaseActionMode implements MenuBuilder.Callback {
    public ActionBarContextView actionBarContextView;
    public Context context;
    public CompatDelegate.ActionModeCallbackWrapper callback;
    /**
     * Set on the first finish call; later calls return early, so onDestroyActionMode never fires
     * twice for this mode.
     */
    public boolean finished;
    public MenuBuilder menu;
    /**
     * Held weakly, so the mode does not keep the custom view alive; getCustomView may then return
     * null even after a view was set.
     */
    public WeakReference<View> customViewRef;

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final boolean onMenuItemSelected(MenuBuilder menu, MenuItem item) {
        return this.callback.wrapped.onActionItemClicked(this, item);
    }

    @Override // androidx.appcompat.view.menu.MenuBuilder.Callback
    public final void onMenuModeChange(MenuBuilder menuBuilder) {
        invalidate();
        // The callback re-prepares the menu items before the overflow menu is shown.
        this.actionBarContextView.showOverflowMenu();
    }

    @Override
    public final void finish() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        this.callback.onDestroyActionMode(this);
    }

    @Override
    public final View getCustomView() {
        WeakReference<View> weakReference = this.customViewRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    @Override
    public final MenuBuilder getMenu() {
        return this.menu;
    }

    @Override
    public final MenuInflater getMenuInflater() {
        // A new inflater is built on each call from the context view's context.
        return new MenuInflaterWrapper(this.actionBarContextView.getContext());
    }

    @Override
    public final CharSequence getSubtitle() {
        return this.actionBarContextView.getSubtitle();
    }

    @Override
    public final CharSequence getTitle() {
        return this.actionBarContextView.getTitle();
    }

    @Override
    public final void invalidate() {
        this.callback.onPrepareActionMode(this, this.menu);
    }

    @Override
    public final boolean isTitleOptional() {
        return this.actionBarContextView.isTitleOptional();
    }

    @Override
    public final void setCustomView(View view) {
        this.actionBarContextView.setCustomView(view);
        // Passing null clears the reference instead of wrapping null.
        this.customViewRef = view != null ? new WeakReference<>(view) : null;
    }

    @Override
    public final void setSubtitle(int i) {
        setSubtitle(this.context.getString(i));
    }

    @Override
    public final void setSubtitle(CharSequence charSequence) {
        this.actionBarContextView.setSubtitle(charSequence);
    }

    @Override
    public final void setTitle(int i) {
        setTitle(this.context.getString(i));
    }

    @Override
    public final void setTitle(CharSequence charSequence) {
        this.actionBarContextView.setTitle(charSequence);
    }

    @Override
    public final void setTitleOptionalHint(boolean z) {
        // The hint is kept in the inherited field and also pushed to the view; isTitleOptional
        // reads the view, not this field.
        this.titleOptionalHint = z;
        this.actionBarContextView.setTitleOptional(z);
    }
}
