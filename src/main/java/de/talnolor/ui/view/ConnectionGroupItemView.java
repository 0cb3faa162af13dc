/*
 * Renders one connection group as a selectable item: an icon, a name, and optional duration and
 * change texts taken from a GroupMetrics. Flags read from XML attributes in the constructor decide
 * which detail texts show. When both flags are off, the detail block and spacer are hidden.
 * onFinishInflate looks up the child views and binds once with null metrics, so the icon, name and
 * accessibility text are set before setMetrics supplies real numbers. The selection group must be
 * set before binding for the icon and name to appear; without it the name shows as "--".
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.StateSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.talnolor.android.R;
import de.talnolor.data.request.connection.groups.SelectionGroupConfiguration;
import de.talnolor.utils.GraphicUtils;
import de.talnolor.utils.StringUtils;
import de.talnolor.utils.ViewUtils;

import talnolor.ContextCompatHelper;
import talnolor.GroupMetrics;
import talnolor.Strings;

public class ConnectionGroupItemView extends LinearLayout {

    public final Context context;
    public final boolean showChanges;
    public final boolean showDuration;
    public final boolean hideDetails;

    public String durationText = "";
    public ImageView iconView;
    public TextView durationView;
    public TextView changesView;
    public TextView nameView;
    public SelectionGroupConfiguration selectionGroup;

    public ConnectionGroupItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ConnectionGroupItemView, 0, 0);

        try {
            // Each attribute falls back to a boolean resource, so a layout that omits showDuration
            // or showChanges gets the app-wide default.
            showDuration = typedArray.getBoolean(R.styleable.ConnectionGroupItemView_showDuration, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_duration));
            showChanges = typedArray.getBoolean(R.styleable.ConnectionGroupItemView_showChanges, getContext().getResources().getBoolean(R.bool.haf_connection_group_show_changes));
            // Computed once here; bindMetrics uses it to hide the whole detail text and the spacer
            // when neither detail is wanted.
            hideDetails = !showChanges && !showDuration;
        } finally {
            typedArray.recycle();
        }

        this.context = context;
        // A background given in XML is kept; only when none is set does the toggle drawable become
        // the background.
        if (getBackground() == null)
            setBackgroundResource(R.drawable.haf_button_complex_toggle);

    }

    public void setSelectionGroup(SelectionGroupConfiguration selectionGroup) {
        this.selectionGroup = selectionGroup;
    }

    /**
     * Binds the current selectionGroup and the given metrics into the child views and may be
     * called repeatedly.
     */
    public final void bindMetrics(GroupMetrics metrics) {
        // Without a group or group icon the image is set to null, so an icon from an earlier
        // binding does not linger.
        ViewUtils.setImageDrawable(
                iconView,
                GraphicUtils.invalidateVectorCache(selectionGroup != null && selectionGroup.getIcon() != null
                        ? loadConnectionIcon(context, selectionGroup.getIcon())
                        : null,
                        true
                )
        );

        // Null metrics leave the duration and changes views and durationText as they were, which
        // is what the first bind from onFinishInflate relies on.
        if (metrics != null) {
            ViewUtils.setTextAndVisible(durationView, metrics.getDurationText(context), showDuration);
            ViewUtils.setTextAndVisible(changesView, metrics.getChangesText(context), showChanges);
            if (metrics.durationMinutes != null) {
                // durationText is kept across calls and feeds the content description below; it
                // stays empty until metrics with minutes arrive.
                durationText = StringUtils.formatDurationMinutes(
                        getContext(),
                        metrics.durationMinutes, StringUtils.DurationFormatType.LONG
                );
            }
        }

        if (nameView != null) nameView.setText(selectionGroup == null || selectionGroup.getName() == null ? "--" : selectionGroup.getName());

        ViewUtils.setVisible(findViewById(R.id.text_conngroupitem), !hideDetails);
        ViewUtils.setVisible(findViewById(R.id.spacer), !hideDetails);

        String selectionGroupName = selectionGroup == null ? null : selectionGroup.getName();
        // Without a group name the content description is set to null; otherwise the name and the
        // last durationText fill the localized template.
        setContentDescription(selectionGroupName == null ? null : context.getString(R.string.haf_descr_conn_cluster, selectionGroupName, durationText));
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();

        // In the layout editor preview the lookups and binding are skipped, so the item shows as
        // laid out in XML.
        if (isInEditMode()) {
            return;
        }

        iconView = findViewById(R.id.image_conngroupitem_icon);
        durationView = findViewById(R.id.text_conngroupitem_duration);
        changesView = findViewById(R.id.text_conngroupitem_changes);
        nameView = findViewById(R.id.text_conngroupitem_name);

        bindMetrics(null);
    }

    /**
     * Tries "haf_<name>_normal", then "haf_<name>" as the base image, and "haf_<name>_inv" for the
     * selected and pressed states. For an icon named "bus" the base lookup tries haf_bus_normal,
     * then haf_bus.
     */
    public static Drawable loadConnectionIcon(Context con, String iconName) {
        String fileName = Strings.concat("haf_", iconName, "_normal");
        Drawable res = GraphicUtils.getDrawableByName(con, fileName);

        if (res == null) {
            res = GraphicUtils.getDrawableByName(con, "haf_" + iconName);
        }

        if (res != null) {
            StateListDrawable drawable = new StateListDrawable();

            Drawable pressedDrawable = GraphicUtils.getDrawableByName(con, "haf_" + iconName + "_inv");

            if (pressedDrawable != null) {
                // Selected and pressed states are added before the wildcard because a
                // StateListDrawable uses the first matching entry, and the wildcard matches every
                // state.
                drawable.addState(new int[]{android.R.attr.state_selected}, pressedDrawable);
                drawable.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
            }
            drawable.addState(StateSet.WILD_CARD, res);

            return drawable;
        }

        Log.i("ConnGroupItemView", "Could not find connection group icon '" + fileName + "'");

        // When neither base name resolves, the broken-file drawable is returned in place of the
        // icon.
        return ContextCompatHelper.DrawableLoader.getDrawable(con, R.drawable.haf_file_broken);
    }

    /**
     * Rebinds with new metrics; the selection group set earlier is reused.
     */
    public void setMetrics(GroupMetrics metrics) {
        bindMetrics(metrics);
    }
}
