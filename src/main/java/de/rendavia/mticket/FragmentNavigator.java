/*
 * Drives one fragment container through a FragmentManager and routes every transaction and pop
 * through run, so nothing is committed while the navigator is paused or the manager has saved its
 * state. Deferred changes wait in a queue until commitPending replays them in order, so the host
 * must call it once resumed and unpaused. Many public methods are aliases that lead to
 * addFragment, replaceFragment, popBackStack, popBackStackTo or clearBackStack. Only the
 * navigation-enabled flag goes into the saved bundle.
 */
package de.rendavia.mticket;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the screens of the library in one container: the first screen is the root, every further
 * one goes on the back stack under its tag. While paused, changes wait for commitPending.
 */
public class FragmentNavigator {

    /**
     * The key carries the class name so it does not collide with other entries in the same bundle.
     */
    private static final String STATE_KEY = FragmentNavigator.class.getName() + ".STATE";

    private final FragmentActivity activity;
    private final FragmentManager fragmentManager;
    private final int containerId;
    /**
     * Holds the changes deferred by run, which commitPending replays in the order they were added.
     */
    private final List<Runnable> pending = new ArrayList<>();
    private boolean paused;
    private boolean navigationEnabled = true;

    public FragmentNavigator(FragmentActivity activity, FragmentManager fragmentManager, int containerId) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.containerId = containerId;
    }

    private void run(Runnable change) {
        // Committing a transaction after the state is saved throws, so such changes are queued
        // instead of run.
        if (paused || fragmentManager.isStateSaved()) {
            pending.add(change);
        } else {
            change.run();
        }
    }

    public void commitPending() {
        // Snapshots and clears first, so changes queued during the replay land in a fresh queue
        // instead of altering the list being iterated. Replayed changes run without the paused
        // check, so call this only when the state is not saved.
        List<Runnable> changes = new ArrayList<>(pending);
        pending.clear();
        for (Runnable change : changes) {
            change.run();
        }
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public boolean isStateSaved() {
        return fragmentManager.isStateSaved();
    }

    public void setNavigationEnabled(boolean enabled) {
        navigationEnabled = enabled;
    }

    public boolean isNavigationEnabled() {
        return navigationEnabled;
    }

    /**
     * Shows the fragment; it goes on the back stack when asked to and a screen is shown already.
     * With a target, the fragment delivers its result to it under the request code.
     */
    public void addFragment(final Fragment fragment, final Bundle arguments, int transition, final Fragment target,
                            final boolean addToBackStack, final String tag, final int requestCode) {
        // Arguments and target are set at once rather than in the deferred change, so they are in
        // place even while the commit waits.
        if (arguments != null) {
            fragment.setArguments(arguments);
        }
        if (target != null) {
            fragment.setTargetFragment(target, requestCode);
        }
        run(new Runnable() {
            @Override
            public void run() {
                FragmentTransaction transaction = fragmentManager.beginTransaction().replace(containerId, fragment, tag);
                // The container is checked when the change runs, not when it is queued, so the
                // first screen shown into an empty container gets no back stack entry and popping
                // never removes it.
                if (addToBackStack && fragmentManager.findFragmentById(containerId) != null) {
                    transaction.addToBackStack(tag);
                }
                transaction.commit();
            }
        });
    }

    public void addFragment(Fragment fragment, String tag) {
        // Defaults are no arguments, no target and request code -1, and the back stack is used
        // when a screen is already shown.
        addFragment(fragment, null, 0, null, true, tag, -1);
    }

    public void showFragment(Fragment fragment, Bundle arguments, String tag) {
        showFragment(fragment, arguments, true, tag);
    }

    public void pushFragment(Fragment fragment, String tag) {
        showFragment(fragment, tag);
    }

    public void showFragment(Fragment fragment, String tag) {
        addFragment(fragment, null, 0, null, true, tag, -1);
    }

    public void showFragment(Fragment fragment, Bundle arguments, boolean addToBackStack, String tag) {
        addFragment(fragment, arguments, 0, null, addToBackStack, tag, -1);
    }

    public void showFragment(Fragment fragment, Bundle arguments, int transition, Fragment target,
                             boolean addToBackStack, String tag, int requestCode) {
        addFragment(fragment, arguments, transition, target, addToBackStack, tag, requestCode);
    }

    /**
     * Goes back to the screen with the tag, which stays shown.
     */
    public void showFragment(String tag, int flags) {
        popBackStackTo(tag);
    }

    public void showFragment(String tag) {
        popBackStackTo(tag);
    }

    /**
     * Puts the fragment in place of the current screen, without a new back stack entry.
     */
    public void replaceFragment(final Fragment fragment, final String tag) {
        run(new Runnable() {
            @Override
            public void run() {
                // Without a back stack entry, back skips this screen and returns to what came
                // before the replaced one.
                fragmentManager.beginTransaction().replace(containerId, fragment, tag).commit();
            }
        });
    }

    public Fragment findFragment(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public Fragment findFragmentByTag(String tag) {
        return fragmentManager.findFragmentByTag(tag);
    }

    public int getBackStackCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public int getBackStackEntryCount() {
        return fragmentManager.getBackStackEntryCount();
    }

    public void popBackStack() {
        run(new Runnable() {
            @Override
            public void run() {
                fragmentManager.popBackStack();
            }
        });
    }

    public void popFragment() {
        popBackStack();
    }

    public void goBack() {
        popBackStack();
    }

    public void popBackStackTo(final String tag) {
        run(new Runnable() {
            @Override
            public void run() {
                // Flag 0 pops every entry above the one added under this tag and keeps that entry;
                // if no entry has the tag, nothing is popped.
                fragmentManager.popBackStack(tag, 0);
            }
        });
    }

    public void clearBackStack() {
        run(new Runnable() {
            @Override
            public void run() {
                // The count is read when the change runs, so a clear queued while paused still
                // sees entries added before it.
                if (fragmentManager.getBackStackEntryCount() > 0) {
                    // Popping inclusively from the id of the bottom entry empties the back stack
                    // and leaves the root screen shown.
                    fragmentManager.popBackStack(fragmentManager.getBackStackEntryAt(0).getId(),
                            FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
    }

    public void popToRoot() {
        clearBackStack();
    }

    public void returnToStart() {
        clearBackStack();
    }

    public void saveState(Bundle outState) {
        // Pending changes are not part of the saved state.
        outState.putBoolean(STATE_KEY, navigationEnabled);
    }

    /**
     * The fragments themselves are restored by the fragment manager; false when the bundle holds
     * no state of this navigator.
     */
    public boolean restoreState(Bundle savedState) {
        // savedState must not be null, and the flag stays unchanged when the key is missing.
        if (!savedState.containsKey(STATE_KEY)) {
            return false;
        }
        navigationEnabled = savedState.getBoolean(STATE_KEY);
        return true;
    }
}
