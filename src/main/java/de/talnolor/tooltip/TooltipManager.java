/*
 * Queues tooltips and shows at most one at a time, as a panel window over the app window.
 * addTooltip finds the key in a configured string array and takes the text and a show limit from
 * parallel arrays at the same index. showNextTooltip walks a copy of the queue in priority order
 * and skips entries whose stored dismissal count has reached their limit or whose target is too
 * small. It adds a themed TooltipView for the first entry left. recordDismissal raises the count
 * in preferences, drops the entry and shows the next one, while the visible flag blocks a second
 * window.
 */
package de.talnolor.tooltip;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import de.talnolor.android.tooltips.R;

import talnolor.AppPreferences;
import talnolor.CloseButtonListener;
import talnolor.CutoutDimmer;
import talnolor.FeatureFlags;
import talnolor.HideTooltipAction;
import talnolor.LayoutParamsApi28;
import talnolor.RemoveOnAttachListener;
import talnolor.TooltipCallback;
import talnolor.TooltipConfig;
import talnolor.TrianglePointer;

import java.util.PriorityQueue;

public final class TooltipManager {

    public final Window window;
    public final Context context;
    public TooltipView tooltipView;
    /**
     * Set true once a view is added, and false on removal or dismissal. While it is true,
     * showNextTooltip returns at once.
     */
    public boolean visible = false;
    /**
     * Entries stay queued across shows until recordDismissal removes them. Tooltip's natural
     * ordering decides which one is due first.
     */
    public final PriorityQueue<Tooltip> queue = new PriorityQueue<>();
    public final TooltipConfig config;

    public TooltipManager(Window window, TooltipConfig config) {
        this.window = window;
        this.context = window.getContext();
        this.config = config;
    }

    /**
     * A key that is not queued returns silently. A queued key counts as dismissed only when it is
     * the one on screen.
     */
    public final void hideTooltip(String key) {
        Tooltip tooltip = null;
        for (Tooltip t : queue) {
            if (key.equals(t.key)) {
                tooltip = t;
                break;
            }
        }
        if (tooltip == null)
            return;
        if (tooltipView != null && key.equals(tooltipView.tooltipKey))
            recordDismissal(tooltip);
    }

    public final void addTooltip(String key, Tooltip.DisplayMode mode, View view, int id, String text, int priority, TooltipCallback callback) {
        // The key's index ties it to the text and limit arrays. For example, the third key reads
        // text and limit at index 2, and an unknown key throws.
        String[] keys = context.getResources().getStringArray(config.keyArray);
        int i = 0;
        while (i < keys.length && !key.equals(keys[i]))
            i++;
        if (i >= keys.length)
            throw new IllegalArgumentException("Key not found: " + key);
        // SCREEN mode gets the plain tooltip style and every other mode the targeted one. The same
        // style also supplies the window animations.
        int styleRes = (mode == Tooltip.DisplayMode.SCREEN)
                ? R.style.HaConTheme_Tooltip
                : R.style.HaConTheme_Tooltip_Targeted;
        Tooltip tooltip;
        // A non-null view wins over text, and text wins over id. Only the chosen source is stored,
        // and the others stay null or 0.
        if (view != null)
            tooltip = new Tooltip(
                key,
                getTooltipText(i),
                getTooltipLimit(i),
                mode,
                view,
                0,
                null,
                styleRes,
                priority);
        else if (text != null)
            tooltip = new Tooltip(
                key,
                getTooltipText(i),
                getTooltipLimit(i),
                mode,
                null,
                0,
                text,
                styleRes,
                priority);
        else
            tooltip = new Tooltip(
                key,
                getTooltipText(i),
                getTooltipLimit(i),
                mode,
                null,
                id,
                null,
                styleRes,
                priority);
        // The callback is attached after construction and may be null.
        tooltip.callback = callback;
        queue.add(tooltip);
    }

    /**
     * Queues the targeted tooltip of the key on the view and shows the next one due (the trip
     * planner's options button).
     */
    public final void show(String key, View view) {
        // A queued entry for an earlier view of the key (the screen's view made again) is replaced.
        Tooltip queued = null;
        // If several entries share the key, the last one iterated is kept.
        for (Tooltip t : queue)
            if (key.equals(t.key))
                queued = t;
        // With nothing queued, remove(null) changes nothing and a fresh entry with priority 0 is
        // added. If the same view is already queued, its entry is kept as it is.
        if (queued == null || queued.targetView != view) {
            queue.remove(queued);
            addTooltip(key, Tooltip.DisplayMode.TARGETED, view, 0, null, 0, null);
        }
        // A show is attempted even when no entry was replaced.
        showNextTooltip();
    }

    public final void removeTooltipView() {
        if (tooltipView != null) {
            final TooltipView viewToRemove = tooltipView;
            // A view that was added but is not attached yet cannot be removed now, so
            // RemoveOnAttachListener defers the removal until it attaches.
            if (viewToRemove.isAttachedToWindow()) {
                WindowManager wm =
                        (WindowManager) viewToRemove.getContext().getSystemService(Context.WINDOW_SERVICE);
                if (wm == null) {
                    throw new IllegalStateException("WindowManager is not available");
                }
                wm.removeView(viewToRemove);
            } else {
                viewToRemove.addOnAttachStateChangeListener(new RemoveOnAttachListener(viewToRemove));
            }
        }
        // The flag is cleared even when there was no view, so the next show is not blocked.
        visible = false;
    }

    public final int getTooltipLimit(int index) {
        // The arrays are read again on each call. An index past their end throws, so the limit and
        // text arrays must reach every key index in use.
        int[] limits = context.getResources().getIntArray(config.limitArray);
        if (limits.length <= index)
            throw new IllegalArgumentException("No tooltip limit is set at index " + index);
        return limits[index];
    }

    public final String getTooltipText(int index) {
        String[] texts = context.getResources().getStringArray(config.textArray);
        if (texts.length <= index)
            throw new IllegalArgumentException("No tooltip text is set at index " + index);
        return texts[index];
    }

    public final void recordDismissal(Tooltip tooltip) {
        String key = tooltip.key;
        SharedPreferences prefs = AppPreferences.getPreferences(context);
        // Counts are stored per key under "tooltip_" plus the key, starting from 0. With a limit
        // of 2, two dismissals store 2, and showNextTooltip skips the key from then on.
        int dismissals = prefs.getInt("tooltip_" + key, 0);
        prefs.edit().putInt("tooltip_" + key, dismissals + 1).apply();

        // The entry is removed and visible is cleared before the next show, otherwise
        // showNextTooltip would return early or pick the same entry again.
        queue.remove(tooltip);
        visible = false;
        showNextTooltip();
    }

    public final void showNextTooltip() {
        // The flag defaults to off, so nothing shows unless it is set.
        if (!FeatureFlags.instance.getBoolean("TOOLTIPS_ENABLED", false))
            return;
        if (visible)
            return;
        removeTooltipView();
        // Entries are taken in priority order, and the first eligible one is shown.
        PriorityQueue<Tooltip> pending = new PriorityQueue<>(queue);
        while (!pending.isEmpty()) {
            Tooltip tooltip = pending.poll();
            String key = tooltip.key;
            SharedPreferences prefs = AppPreferences.getPreferences(window.getContext());
            int dismissals = prefs.getInt("tooltip_" + key, 0);
            if (dismissals >= tooltip.limit)
                continue;
            if (tooltip.displayMode == Tooltip.DisplayMode.TARGETED) {
                int minSize = window.getContext().getResources()
                        .getDimensionPixelSize(R.dimen.tooltip_target_min_size);
                Rect target = new Rect();
                // A targeted entry is skipped when its target can't be resolved or is smaller than
                // the minimum size on either side. Later entries can still be shown.
                if (!tooltip.resolveTarget(window, target)
                        || target.height() < minSize || target.width() < minSize)
                    continue;
            }
            visible = true;

            HideTooltipAction manager = new HideTooltipAction(this);

            int styleRes = tooltip.styleRes;
            // Inflating through the tooltip's style lets the TooltipView constructor read its
            // alignment, gravity and blockUiMode attributes from that style.
            Context context = new ContextThemeWrapper(window.getContext(), styleRes);
            TooltipView view = (TooltipView) LayoutInflater.from(context)
                    .inflate(R.layout.tooltip_text, null);
            view.setTooltipKey(key);
            view.setOnResidualEventsListener(new ResidualEventsHandler(window, tooltip, manager));
            TextView textView = view.findViewById(R.id.tooltip_text);
            textView.setText(tooltip.text);
            // The dimmer and pointer are attached only when the target resolves here. Otherwise
            // the view has no target and lays its child out within the screen insets.
            if (tooltip.displayMode == Tooltip.DisplayMode.TARGETED) {
                Rect target = new Rect();
                if (tooltip.resolveTarget(window, target)) {
                    view.setTarget(target);
                    CutoutDimmer dimmer = new CutoutDimmer();
                    dimmer.clearPaint = new Paint();
                    dimmer.clearPaint.setColor(context.getResources().getColor(R.color.haf_transparent));
                    // The CLEAR mode makes the rounded rectangle drawn over the overlay colour
                    // transparent, leaving the target visible through the dim.
                    dimmer.clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                    dimmer.overlayColor = context.getResources().getColor(R.color.haf_tooltip_overlay);
                    dimmer.padding = context.getResources().getDimension(R.dimen.haf_tiny);
                    dimmer.cornerRadius = context.getResources().getDimension(R.dimen.haf_medium);
                    view.setDimmer(dimmer);
                    TrianglePointer pointer = new TrianglePointer();
                    pointer.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    // The array indices follow the order of the attribute list: 0 is the fill
                    // colour, 1 the width and 2 the height. Missing values fall back to 0, and
                    // recycle runs even if a read throws.
                    TypedArray array = context.getTheme()
                            .obtainStyledAttributes(new int[]{R.attr.tooltipPointerFillColor,
                            R.attr.tooltipPointerWidth, R.attr.tooltipPointerHeight});
                    try {
                        pointer.paint.setColor(array.getColor(0, 0));
                        pointer.width = array.getDimension(1, 0.0F);
                        pointer.height = array.getDimension(2, 0.0F);
                    } finally {
                        array.recycle();
                    }
                    pointer.paint.setStyle(Paint.Style.FILL);
                    view.setPointer(pointer);
                }
            }

            // A full-size translucent panel using the app window's token, so it sits over that
            // window. Its title is the name of TooltipWindowTitle.
            final WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
            wmlp.setTitle(TooltipWindowTitle.class.getName());
            wmlp.packageName = context.getPackageName();
            wmlp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
            wmlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.height = WindowManager.LayoutParams.MATCH_PARENT;
            wmlp.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                LayoutParamsApi28.apply(wmlp);
            }
            wmlp.format = PixelFormat.TRANSLUCENT;
            wmlp.windowAnimations = styleRes;
            wmlp.token = window.getDecorView().getWindowToken();

            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (wm == null) {
                throw new IllegalStateException("WindowManager is not available");
            }
            wm.addView(view, wmlp);
            // The view is stored only after addView succeeds, so hideTooltip compares against the
            // window that is actually showing.
            tooltipView = view;

            view.findViewById(R.id.tooltip_close_button).setOnClickListener(new CloseButtonListener(this, tooltip));
            // Only the first eligible entry is shown. If none qualifies, visible stays false and
            // no window is added.
            return;
        }
    }


}
