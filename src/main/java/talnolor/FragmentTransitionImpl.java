/*
 * Base for fragment transition back ends. Static helpers collect target views and compute
 * on-screen bounds, and the instance methods give defaults: seeking is reported as unsupported,
 * the seek hooks do nothing, and beginTransition finishes at once. The abstract methods leave
 * creating, merging and targeting transitions to subclasses.
 */
package talnolor;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

@SuppressLint("UnknownNullness")
public abstract class FragmentTransitionImpl {

    /**
     * Returns true for a null list as well as an empty one.
     */
    public static boolean isListEmpty(List list) {
        if (list != null) {
            if (!list.isEmpty()) {
                return false;
            }

        }
        return true;
    }

    public static void addTransitionViews(View view, List list) {
        // Views already in the list when the call starts are treated as fixed, and only entries
        // added from index size onward are walked.
        int size = list.size();
        for (int i = 0; i < size; i++) {
            // If the view is already present, nothing is added and its children are not visited.
            if (list.get(i) == view) {
                return;
            }
        }
        WeakHashMap<View, ViewPropertyInfo> map = ViewVisibilityHelper.viewInfoMap;
        // Only views for which the visibility helper returns info are added; if the view itself
        // has none, nothing is added and the loop below does not run.
        if (ViewVisibilityHelper.propertyHelper.getInfo(view) != null) {
            list.add(view);
        }
        // list.size() is read on each pass, so children appended during the walk are visited in
        // turn, giving a breadth-first walk of the subtree.
        for (int j = size; j < list.size(); j++) {
            View current = (View) list.get(j);
            if ((current instanceof ViewGroup)) {
                ViewGroup group = (ViewGroup) current;
                int k = group.getChildCount();
                for (int m = 0; m < k; m++) {
                    View child = group.getChildAt(m);
                    // children already present before this call are skipped
                    int i1 = 0;
                    while (i1 < size && list.get(i1) != child) {
                        i1++;
                    }
                    if (i1 >= size && ViewVisibilityHelper.propertyHelper.getInfo(child) != null) {
                        list.add(child);
                    }
                }
            }
        }
    }

    public static void getViewBoundsOnScreen(Rect rect, View view) {
        // A detached view leaves rect unchanged.
        if (!view.isAttachedToWindow()) {
            return;
        }
        RectF bounds = new RectF();
        bounds.set(0.0F, 0.0F, view.getWidth(), view.getHeight());
        view.getMatrix().mapRect(bounds);
        bounds.offset(view.getLeft(), view.getTop());
        // Each ancestor View undoes its scroll, applies its own transform and adds its position,
        // carrying the bounds from the child's space into its own; the walk stops at the first
        // parent that is not a View.
        for (ViewParent parent = view.getParent(); (parent instanceof View); parent = view.getParent()) {
            view = (View) parent;
            bounds.offset(-view.getScrollX(), -view.getScrollY());
            view.getMatrix().mapRect(bounds);
            bounds.offset(view.getLeft(), view.getTop());
        }
        int[] location = new int[2];
        view.getRootView().getLocationOnScreen(location);
        bounds.offset(location[0], location[1]);
        // For example, a 100 by 50 view at left 10, top 20, under unscrolled ancestors at 0, 0
        // with identity transforms and a root at screen 0, 0, yields rect 10, 20, 110, 70.
        rect.set(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
    }

    public boolean supportsSeeking()
    {
        // Level 4 is Log.INFO, so the message is logged only when INFO logging is enabled for the
        // FragmentManager tag.
        if (Log.isLoggable("FragmentManager", 4)) {
            Log.i("FragmentManager", "Older versions of AndroidX Transition do not support seeking. Add dependency on AndroidX Transition 1.5.0 or higher to enable seeking.");
        }
        return false;
    }

    public boolean canHandleTransition(Object transition)
    {
        return false;
    }

    public void resetTransition(Object transition) {}

    public void setProgress(Object transition, float progress) {}

    public void setCancellationSignal(Object transition, SeekHandle handle) {}

    public Object createTransition(ViewGroup sceneRoot, Object transition)
    {
        return null;
    }

    public void beginTransitionForFragment(androidx.fragment.app.f fragment, Object transition, CancelToken signal, CompletionAction onComplete)
    {
        // Delegates with a null cancel action, so subclasses that override beginTransition see
        // null there for transitions started through this path.
        beginTransition(transition, signal, null, onComplete);
    }

    public void beginTransition(Object transition, CancelToken signal, CancelAction onCancel, Runnable onComplete)
    {
        // The default runs the completion action immediately on the calling thread, without
        // animating.
        onComplete.run();
    }

    public abstract boolean canHandle(Object transition);

    public abstract Object wrapTransition(Object transition);

    public abstract void addTarget(View view, Object transition);

    public abstract void addTargets(Object transition, ArrayList<View> views);

    public abstract void beginDelayedTransition(ViewGroup sceneRoot, Object transition);

    public abstract Object cloneTransition(Object transition);

    public abstract Object mergeTransitions(Object first, Object second, Object third);

    public abstract Object mergeTransitionsInSequence(Object first, Object second);

    public abstract void removeTarget(View view, Object transition);

    public abstract void replaceTargets(Object transition, ArrayList<View> oldTargets, ArrayList<View> newTargets);

    public abstract void setEnterTransitionTargets(Object enterTransition, Object enteringTarget, ArrayList enteringViews, Object exitTarget, ArrayList exitingViews);

    public abstract void setEpicenter(Object transition, Rect epicenter);

    public abstract void setSharedTargets(Object transition, View view, ArrayList<View> views);

    public abstract void setTargetsView(Object transition, View view, ArrayList<View> views);
}
