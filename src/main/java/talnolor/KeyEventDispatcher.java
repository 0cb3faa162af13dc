/*
 * Routes key events for a window: from API 28 it hands them straight to the callback, and below
 * API 28 it runs its own sequence for an activity, a dialog or a plain root view.
 * dispatchBeforeHierarchy sends an event to a view that earlier captured its key code, using a
 * tracker stored as a tag on the given view. The action bar menu method and the dialog key
 * listener field are each looked up by reflection at most once and kept in static fields shared by
 * all calls.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import androidx.core.R;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.WeakHashMap;

/**
 * Method to dispatch a {@link KeyEvent}.
 */
public final class KeyEventDispatcher {

    /**
     * Implemented by the window owner to run its default key dispatch; it is called directly from
     * API 28 on and serves as the last fallback below that.
     */
    public interface SuperDispatchKeyEventCallback {
        /**
         * Offers {@link KeyEvent} to this {@link SuperDispatchKeyEventCallback}.
         *
         * @return whether this {@link KeyEvent} has been handled
         */
        boolean superDispatchKeyEvent(KeyEvent event);
    }

    /**
     * Cached Dialog mOnKeyListener field, left null if the lookup failed; triedOnKeyListenerField
     * keeps that lookup from running more than once.
     */
    public static Field onKeyListenerField;
    public static boolean triedOnKeyListenerField;

    /**
     * Cached action bar onMenuKeyEvent method, null if absent; triedMenuKeyMethod stops repeated
     * lookups.
     */
    public static Method onMenuKeyEventMethod;
    public static boolean triedMenuKeyMethod;

    /**
     * Below API 28, hands the event once to the view that captured its key code.
     *
     * @return whether a captured view was found for the event
     */
    public static boolean dispatchBeforeHierarchy(View view, KeyEvent event) {
        WeakHashMap<View, ViewAnimation> viewAnimations = ViewHelper.viewAnimations;
        boolean handled = false;
        // From API 28 on, nothing happens here and false is returned.
        if (Build.VERSION.SDK_INT < 28) {
            ArrayList<WeakReference<View>> viewsWithListeners = ViewHelper.KeyEventTracker.viewsWithListeners;
            // The tracker lives as a tag on the view and is created on first use, so its captured
            // keys and last event persist across calls.
            ViewHelper.KeyEventTracker tracker = (ViewHelper.KeyEventTracker) view.getTag(R.id.tag_unhandled_key_event_manager);
            if (tracker == null) {
                tracker = new ViewHelper.KeyEventTracker();
                view.setTag(R.id.tag_unhandled_key_event_manager, tracker);
            }
            Reference lastEvent = tracker.lastDispatchedEvent;
            // Each event object is handled once per tracker; passing the same event again returns
            // false without dispatching it.
            if (lastEvent == null || lastEvent.get() != event) {
                tracker.lastDispatchedEvent = new WeakReference<>(event);
                if (tracker.capturedKeys == null) {
                    tracker.capturedKeys = new SparseArray<>();
                }
                SparseArray<WeakReference<View>> capturedKeys = tracker.capturedKeys;
                int indexOfKey;
                Reference reference;
                // On key up the captured entry is removed, so the capture ends with the release,
                // and on other actions it stays: a key down for code 66 finds and keeps the entry,
                // and the matching key up finds and deletes it.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (indexOfKey = capturedKeys.indexOfKey(event.getKeyCode())) >= 0) {
                    reference = capturedKeys.valueAt(indexOfKey);
                    capturedKeys.removeAt(indexOfKey);
                } else {
                    reference = null;
                }
                if (reference == null) {
                    reference = capturedKeys.get(event.getKeyCode());
                }
                if (reference != null) {
                    View target = (View) reference.get();
                    // Dispatch is skipped when the captured view was collected or has been
                    // detached, but the event still counts as handled.
                    if (target != null && target.isAttachedToWindow()) {
                        ViewHelper.KeyEventTracker.dispatchUnhandled(target, event);
                    }
                    handled = true;
                }
            }
        }
        return handled;
    }

    @SuppressLint("LambdaLast")
    public static boolean dispatchKeyEventForCallback(SuperDispatchKeyEventCallback superDispatchKeyEventCallback, View root, Window.Callback windowCallback, KeyEvent event) {
        // With no callback nothing can dispatch, so false is returned.
        if (superDispatchKeyEventCallback == null) {
            return false;
        }
        if (Build.VERSION.SDK_INT >= 28) {
            return superDispatchKeyEventCallback.superDispatchKeyEvent(event);
        }
        if (windowCallback instanceof Activity) {
            Activity activity = (Activity) windowCallback;

            // The activity is told about user interaction before any handler sees the key.
            activity.onUserInteraction();
            Window w = activity.getWindow();
            if (w.hasFeature(Window.FEATURE_ACTION_BAR)) {
                ActionBar actionBar = activity.getActionBar();
                // Only the menu key goes to the action bar, and only when the window has the
                // action bar feature and an action bar exists.
                if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && actionBar != null) {
                    // If the method is missing, the flag still stops later lookups, and the null
                    // method makes this step be skipped.
                    if (!triedMenuKeyMethod) {
                        try {
                            onMenuKeyEventMethod = actionBar.getClass()
                                    .getMethod("onMenuKeyEvent", KeyEvent.class);
                        } catch (NoSuchMethodException ignore) {
                            // Ignore
                        }
                        triedMenuKeyMethod = true;
                    }
                    if (onMenuKeyEventMethod != null) {
                        boolean res = false;
                        try {
                            Object result = onMenuKeyEventMethod.invoke(actionBar, event);
                            // A null result or a failed invoke counts as not handled.
                            if (result != null) {
                                res = (Boolean) result;
                            }
                        } catch (IllegalAccessException | InvocationTargetException e) {
                            // Ignore
                        }
                        if (res) {
                            return true;
                        }
                    }
                }
            }
            // The order is the window's view tree, then the decor view through ViewHelper, then
            // the event's own dispatch to the activity with the decor's dispatcher state, or null
            // when there is no decor.
            if (w.superDispatchKeyEvent(event)) {
                return true;
            }
            View decor = w.getDecorView();
            if (ViewHelper.handleKeyEvent(decor, event)) {
                return true;
            }
            return event.dispatch(activity,
                    decor != null ? decor.getKeyDispatcherState() : null, activity);
        }
        if (windowCallback instanceof Dialog) {
            Dialog dialog = (Dialog) windowCallback;

            // Special case for dialogs. Used reflection to access to 'mOnKeyListener' only
            // during the first invocation.
            DialogInterface.OnKeyListener onKeyListener = null;
            if (!triedOnKeyListenerField) {
                try {
                    onKeyListenerField = Dialog.class.getDeclaredField("mOnKeyListener");
                    onKeyListenerField.setAccessible(true);
                } catch (NoSuchFieldException ignore) {
                    // Ignore
                }
                triedOnKeyListenerField = true;
            }
            // If the field is missing or can't be read, the listener step is skipped.
            if (onKeyListenerField != null) {
                try {
                    onKeyListener = (DialogInterface.OnKeyListener) onKeyListenerField.get(dialog);
                } catch (IllegalAccessException ignore) {
                    // Ignore
                }
            }
            // The dialog's key listener gets the event before the window does.
            if (onKeyListener != null && onKeyListener.onKey(dialog, event.getKeyCode(), event)) {
                return true;
            }

            Window w = dialog.getWindow();
            if (w.superDispatchKeyEvent(event)) {
                return true;
            }

            View decor = w.getDecorView();
            if (ViewHelper.handleKeyEvent(decor, event)) {
                return true;
            }
            return event.dispatch(dialog,
                    decor != null ? decor.getKeyDispatcherState() : null, dialog);
        }
        // For any other callback the root view's handling comes first, and the callback's default
        // dispatch is the fallback.
        if (root != null && ViewHelper.handleKeyEvent(root, event)) {
            return true;
        }

        return superDispatchKeyEventCallback.superDispatchKeyEvent(event);
    }
}
