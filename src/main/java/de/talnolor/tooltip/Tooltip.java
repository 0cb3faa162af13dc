package de.talnolor.tooltip;

import android.graphics.Rect;
import android.view.View;
import android.view.Window;

import java.util.ArrayList;

import talnolor.TooltipCallback;

/**
 * A queued hint: its key, text, how often it may be dismissed before it stops showing, and what it
 * points at (a view, a view id, a view's text, or a callback that finds the target).
 */
public final class Tooltip implements Comparable<Tooltip> {
    public enum DisplayMode {
        SCREEN,
        TARGETED
    }

    public final String key;
    public final String text;
    public final int limit;
    public final DisplayMode displayMode;
    public final View targetView;
    public final int targetId;
    public final String targetText;
    public final int styleRes;
    public final int priority;
    public TooltipCallback callback;

    public Tooltip(String key, String text, int limit, DisplayMode displayMode, View targetView, int targetId,
                   String targetText, int styleRes, int priority) {
        this.key = key;
        this.text = text;
        this.limit = limit;
        this.displayMode = displayMode;
        this.targetView = targetView;
        this.targetId = targetId;
        this.targetText = targetText;
        this.styleRes = styleRes;
        this.priority = priority;
    }

    /**
     * Writes the target's bounds on screen into rect; false when the target is not shown.
     */
    public boolean resolveTarget(Window window, Rect rect) {
        if (callback != null) {
            return callback.getTarget(rect);
        }
        View view = targetView;
        if (view == null && targetId != 0) {
            view = window.findViewById(targetId);
        }
        if (view == null && targetText != null) {
            ArrayList<View> found = new ArrayList<>();
            window.getDecorView().findViewsWithText(found, targetText,
                    View.FIND_VIEWS_WITH_TEXT | View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
            view = found.isEmpty() ? null : found.get(0);
        }
        if (view == null || !view.isShown()) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rect.set(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
        return true;
    }

    /** Higher priority first. */
    @Override
    public int compareTo(Tooltip other) {
        return Integer.compare(other.priority, priority);
    }
}
