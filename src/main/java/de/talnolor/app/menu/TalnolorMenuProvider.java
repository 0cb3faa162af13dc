/*
 * Base class for menu providers that share the selected entry through a static LiveData.
 * onItemSelected and setFixedTag post tags to it, and TagChangeObserver passes each posted tag to
 * updateSelectedItem while its view is attached. Entry additions and removals are only queued on
 * navigationMenuUpdater; subclasses apply them. A fixed tag takes precedence over any posted tag
 * when the selection is shown.
 */
package de.talnolor.app.menu;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.talnolor.app.menu.entries.NavigationMenuEntry;
import de.talnolor.app.menu.entries.PendingEntryChange;
import de.talnolor.ticketing.EosMenuProvider;

import talnolor.Observer2;
import talnolor.NavigationMenuUpdater;
import androidx.lifecycle.MutableLiveData;

public abstract class TalnolorMenuProvider implements NavigationMenuProvider, EosMenuProvider {
    protected MainNavigationHandler navigationDelegate;
    protected String activeTag = null;
    protected final NavigationMenuUpdater navigationMenuUpdater = new NavigationMenuUpdater();
    protected String fixedTag = null;

    private static final MutableLiveData<String> drawerEntryChanged = new MutableLiveData<>(null);

    public static MutableLiveData getDrawerEntryChanged() {
        return drawerEntryChanged;
    }

    public abstract void prepareMenu(Context context);

    @Override
    public void addEntry(@NonNull NavigationMenuEntry navMenuEntry) {
        // Only queued; the menu does not change until a subclass applies the pending changes.
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(navMenuEntry, 1));
    }

    @Override
    public void removeEntry(@NonNull NavigationMenuEntry navMenuEntry) {
        navigationMenuUpdater.pendingChanges.add(new PendingEntryChange(navMenuEntry, 2));
    }


    @Override
    public void setFixedTag(String fixedTag) {
        // Passing null fixes the currently posted tag, which may itself be null, instead of
        // clearing the fixed tag.
        if (fixedTag == null) {
            fixedTag = drawerEntryChanged.getValue();
        }
        this.fixedTag = fixedTag;
        drawerEntryChanged.postValue(fixedTag);
    }

    public abstract void updateSelectedItem(@Nullable String tag);

    @Override
    public final void onItemSelected(Context context, String tag) {
        drawerEntryChanged.postValue(tag);
    }

    public abstract View getContentView();

    public final class TagChangeObserver implements Observer2, View.OnAttachStateChangeListener {
        @Override
        public void onChanged(Object value) {
            String updatedTag = (String) value;
            // Example: with fixedTag "home" and "map" posted, updateSelectedItem gets "home". Null
            // tags, and providers without a content view, are skipped.
            if (getContentView() != null && updatedTag != null) {
                String tagToDisplay = fixedTag != null ? fixedTag : updatedTag;
                updateSelectedItem(tagToDisplay);
            }
        }

        @Override
        public void onViewAttachedToWindow(View v) {
            // The observer is active only while the view is attached; detaching removes it, so the
            // LiveData stops holding a reference to this provider.
            getDrawerEntryChanged().observeForever(this);
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            getDrawerEntryChanged().removeObserver(this);
        }
    }
}
