/*
 * Base screen fragment. It keeps a list of menu actions, which a MenuProvider registered with the
 * activity for the view lifecycle turns into menu items. It runs actions such as setting titles
 * and adding back-press checks as soon as the fragment has a context, and queues them for onAttach
 * otherwise. A BackPressCallback, enabled only while the fragment is resumed and has a check, lets
 * a screen consume a back press or pass it on. The fragment also shows and hides a navigation
 * banner in onCreate and onDestroy, manages tooltips on resume and pause, and registers a
 * multiple-permissions launcher in onAttach.
 */
package talnolor;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.view.MenuHost;
import androidx.core.view.MenuProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import de.talnolor.app.menu.actions.SimpleMenuAction;
import de.talnolor.tooltip.TooltipManager;
import de.talnolor.utils.AppUtils;
import de.talnolor.utils.MemoryLeakFragmentCounter;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.Map;
import java.util.Vector;

public class TalnolorFragment extends Fragment {
    /**
     * Starts disabled. onResume and onPause switch it on and off through updateEnabledState and
     * setEnabled.
     */
    public final BackPressCallback backPressCallback = new BackPressCallback();
    public boolean defaultMenuActionsEnabled = false;
    /**
     * Set by screens that keep their view across view lifecycles.
     */
    public boolean retainsView = false;
    /**
     * Runnables that runWhenAttached queued while there was no context. onAttach drains them in
     * the order they were added.
     */
    public final LinkedList pendingActions = new LinkedList();
    /**
     * Registered in onAttach, so it is null before the first attach.
     */
    public ActivityResultLauncher<String[]> permissionsRequest;
    /** Set by a screen that takes the back press itself (with its own callback) before the stack does. */
    public boolean handlesBackPress = false;
    /** Set by screens in their onAttach. */
    public boolean attached = false;
    /** Set by screens that take the whole screen (the live navigation details); nothing of this version reads it. */
    public boolean fullscreen = false;
    /** Set by screens that track their own screen (the stored connections track their tabs); nothing of this version reads it. */
    public boolean screenTracked = false;
    /**
     * Vector, so each add, set and remove is synchronized. onCreateMenu iterates over a clone so
     * that changes made meanwhile cannot break the loop.
     */
    public final Vector<MenuActionItem> menuActions = new Vector();
    /**
     * Set by initNavigationBanner in onCreate and cleared in onDestroy. A non-null value means a
     * banner was requested.
     */
    public TripLocation navigationBanner;
    public String title;
    /**
     * Created lazily by getTooltipBuilder when the activity is a TooltipProvider.
     */
    public TooltipManager tooltipBuilder;
    public Runnable refreshHandler;

    /**
     * run returns true when the screen has consumed the back press. False passes it on to the rest
     * of the dispatcher.
     */
    public interface BackPressCheck {

        boolean run();
    }

    public final class BackPressCallback extends OnBackPressedCallback {

        public BackPressCheck check = null;

        public BackPressCallback() {
            super(false);
        }

        @Override
        public final void handleOnBackPressed() {
            BackPressCheck check2 = this.check;
            // When the check declines, the callback disables itself before dispatching again. The
            // dispatcher then skips it and reaches the next enabled callback or the activity
            // default; without this the call would come straight back here. updateEnabledState
            // then restores the enabled state.
            if (check2 != null && !check2.run()) {
                setEnabled(false);
                TalnolorFragment.this.requireActivity().getOnBackPressedDispatcher().onBackPressed();
                updateEnabledState();
            }
        }

        public final void updateEnabledState() {
            // Enabled only while a check is set and the fragment is resumed.
            setEnabled(this.check != null && TalnolorFragment.this.isResumed());
        }
    }

    public final class MenuProviderImpl implements MenuProvider {

        @Override
        public final void onCreateMenu(Menu menu, MenuInflater menuInflater) {
            // Iterates over a snapshot, so actions added or removed while the menu is built do not
            // cause a ConcurrentModificationException.
            Iterator it = ((Vector) TalnolorFragment.this.menuActions.clone()).iterator();
            while (it.hasNext()) {
                ((MenuActionItem) it.next()).addToMenu(menu);
            }
        }

        @Override
        public final boolean onMenuItemSelected(MenuItem menuItem) {
            return MenuActionItem.runSelectedAction(TalnolorFragment.this.menuActions, menuItem);
        }
    }

    public TalnolorFragment() {
        // Every instance is registered with the leak counter when constructed.
        MemoryLeakFragmentCounter.getInstance().add(this);
    }

    /**
     * Runs the runnable immediately when the fragment has a context; otherwise it is queued until
     * onAttach.
     */
    public final void runWhenAttached(Runnable runnable) {
        if (getContext() == null) {
            this.pendingActions.add(runnable);
        } else {
            runnable.run();
        }
    }

    public MenuActionItem addMenuAction(MenuActionItem menuActionItem) {
        // indexOf uses equals, so an equal action already in the list is replaced in place and
        // keeps its position; a new action is appended. In both cases a MenuUpdateRunnable is
        // posted on the UI thread.
        int index = this.menuActions.indexOf(menuActionItem);
        if (index >= 0) {
            this.menuActions.set(index, menuActionItem);
        } else {
            this.menuActions.add(menuActionItem);
        }
        AppUtils.runOnUiThread(new MenuUpdateRunnable(0, this));
        return menuActionItem;
    }

    public SimpleMenuAction addSimpleMenuAction(int id, int iconResId, int priority, Runnable runnable) {
        // Passes id twice, so the id also serves as the title resource id.
        return addSimpleMenuAction(id, id, iconResId, priority, runnable);
    }

    /**
     * The back press handler of the screen, under the name the map screen sets it by.
     */
    public final void setOnBackPressedHandler(BackPressCheck backPressCheck) {
        addBackPressCheck(backPressCheck);
    }

    /**
     * The navigation entry to highlight while this screen shows; none by default.
     */
    public NavigationHighlight getNavigationHighlight() {
        return null;
    }

    public final void addBackPressCheck(BackPressCheck backPressCheck) {
        // Deferred through runWhenAttached, so a check added before attach is applied in onAttach.
        runWhenAttached(new AddBackPressCheckRunnable(this, backPressCheck));
    }

    /** The trip planner screens add their back press check under this name. */
    public final void addScreenTask(BackPressCheck backPressCheck) {
        addBackPressCheck(backPressCheck);
    }

    /** Whether the default menu actions show with the screen's own (the planner screens' name for defaultMenuActionsEnabled). */
    public boolean getShowsMenuActions() {
        return this.defaultMenuActionsEnabled;
    }

    public void setShowsMenuActions(boolean showsMenuActions) {
        this.defaultMenuActionsEnabled = showsMenuActions;
    }

    public void disableTrm() {
        // Creates an empty bundle first, because requireArguments throws when none is set.
        // setArguments is rejected once the fragment's state has been saved, so call this early.
        if (getArguments() == null) {
            setArguments(new Bundle());
        }
        // initNavigationBanner reads this flag in onCreate, so it must be set before then to
        // suppress the banner.
        requireArguments().putBoolean("TalnolorView.ARG_DISABLE_TRM", true);
    }

    public final void dispatchOnBackPressed() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Goes through the whole dispatcher, which includes this fragment's own callback when
            // it is enabled.
            activity.getOnBackPressedDispatcher().onBackPressed();
        }
    }

    public ActivityResultLauncher<String[]> getPermissionsRequest() {
        return this.permissionsRequest;
    }

    public String getTitle() {
        return this.title;
    }

    public TooltipManager getTooltipBuilder() {
        Activity activity = getActivity();
        // A manager is created only when the activity implements TooltipProvider and has a window.
        // Otherwise the cached value is returned, which may be null.
        boolean z = activity instanceof TooltipProvider;
        Window window = z ? activity.getWindow() : null;
        if (this.tooltipBuilder == null && z && window != null) {
            this.tooltipBuilder = ((TooltipProvider) activity).createTooltip(window);
        }
        return this.tooltipBuilder;
    }

    public boolean hasDefaultMenuActions() {
        return this.defaultMenuActionsEnabled;
    }

    /** The setter Kotlin screens call for {@link #defaultMenuActionsEnabled}. */
    public final void setDefaultMenuActionsEnabled(boolean enabled) {
        this.defaultMenuActionsEnabled = enabled;
    }

    public boolean hasInternalBackStates() {
        return false;
    }

    public final void initNavigationBanner() {
        if (getArguments() != null && getArguments().getBoolean("TalnolorView.ARG_DISABLE_TRM", false)) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // createNavigationBanner falls back to getTripLocation, which is null unless a screen
        // overrides it. A null result shows no banner.
        TripLocation banner = createNavigationBanner();
        this.navigationBanner = banner;
        if (banner != null) {
            AppUtils.runOnUiThread(new ShowNavigationBannerRunnable(this, activity));
        }
    }

    public boolean hidesAppBarOnShow() {
        return false;
    }

    public TripLocation createNavigationBanner() {
        return getTripLocation();
    }

    /** The trip location whose banner the screen shows; the trip planner screens give theirs under this name. */
    public TripLocation getTripLocation() {
        return null;
    }

    /** The navigation action the screen belongs to (a screen gives its own type); null for a screen of no action. */
    public Object getNavigationAction() {
        return null;
    }

    public void onPermissionsResult(Map<String, Boolean> map) {
    }

    public boolean supportsLegacyBottomNavigation() {
        return true;
    }

    public boolean supportsNavigationBanner() {
        return true;
    }

    public boolean supportsNavigationDrawer() {
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Must happen here or in onCreate, because registerForActivityResult throws once the
        // fragment is past the created state.
        this.permissionsRequest = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), this::onPermissionsResult);
        // Drains the queue in insertion order. Anything queued while draining runs straight away,
        // because the context now exists.
        while (true) {
            Runnable runnable = (Runnable) this.pendingActions.poll();
            if (runnable == null) {
                return;
            } else {
                runnable.run();
            }
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // Posting to the main looper runs the handler on a later pass, after this configuration
        // callback has returned.
        new Handler(Looper.getMainLooper()).post(new ConfigurationChangedRunnable(this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Sets up the banner once per fragment creation, using the arguments present at that
        // point.
        initNavigationBanner();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The banner reference is only cleared when an activity is still present.
        FragmentActivity activity = getActivity();
        if (activity != null) {
            if (this.navigationBanner != null) {
                AppUtils.runOnUiThread(new HideNavigationBannerRunnable(this, activity));
            }
            this.navigationBanner = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // getTooltipBuilder may create the manager here. A shown tooltip is removed and queued
        // ones are dropped, so none carry over into the paused state.
        TooltipManager tooltipBuilder = getTooltipBuilder();
        if (tooltipBuilder != null && tooltipBuilder.tooltipView != null) {
            tooltipBuilder.removeTooltipView();
            tooltipBuilder.queue.clear();
        }
        // Disabled while paused, so a back press during a transition does not reach this screen's
        // check.
        this.backPressCallback.setEnabled(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        View view = getView();
        if (view != null) {
            ShowNextTooltipAction onLaidOut = new ShowNextTooltipAction(1, this);
            // Tooltips need a measured view. If the view is not laid out yet or has a layout
            // pending, the action waits for the next layout via LayoutReadyListener; otherwise it
            // runs now.
            if (!view.isLaidOut() || view.isLayoutRequested()) {
                view.addOnLayoutChangeListener(new LayoutReadyListener(onLaidOut));
            } else {
                onLaidOut.invoke(view);
            }
        }
        this.backPressCallback.updateEnabledState();
        // A screen with a refresh handler refreshes its content each time it is shown again.
        if (this.refreshHandler != null) {
            this.refreshHandler.run();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        MenuHost activity = getActivity();
        if (activity != null) {
            // The provider is tied to the view lifecycle and only shows its items while RESUMED.
            // It is removed automatically when the view is destroyed.
            activity.addMenuProvider(new MenuProviderImpl(), getViewLifecycleOwner(), Lifecycle.State.RESUMED);
        }
    }

    public void removeMenuAction(MenuActionItem menuActionItem) {
        // Null is ignored. Removal matches by equals and then posts a menu update.
        if (menuActionItem != null) {
            this.menuActions.removeElement(menuActionItem);
            AppUtils.runOnUiThread(new MenuUpdateRunnable(0, this));
        }
    }

    public void setTitle(int titleResId) {
        // Deferred through runWhenAttached until a context exists.
        runWhenAttached(new SetTitleRunnable(this, titleResId));
    }

    public SimpleMenuAction addSimpleMenuAction(int id, int titleResId, int iconResId, int priority, Runnable runnable) {
        // Builds the action from the runnable and id, sets title, icon and priority, and then adds
        // it; an equal action already in the list is replaced.
        SimpleMenuAction action = new SimpleMenuAction(runnable, id);
        action.setTitleResId(titleResId);
        action.setIconResId(iconResId);
        action.setPriority(priority);
        addMenuAction(action);
        return action;
    }

    /** The Kotlin form of {@link #fullscreen} (the train search results set it). */
    public boolean isFullscreen() {
        return fullscreen;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
    }

    public final void setRefreshHandler(Runnable refreshHandler) {
        this.refreshHandler = refreshHandler;
    }

    public void setTitle(String str) {
        // Only stores the string. Unlike the resource-id overload, it is not deferred and does not
        // run a SetTitleRunnable.
        this.title = str;
    }

    public SimpleMenuAction addSimpleMenuAction(int id, int priority, Runnable runnable) {
        // Passes 0 as the icon resource id; through the overload chain, id also becomes the title
        // resource.
        return addSimpleMenuAction(id, 0, priority, runnable);
    }
}
