/*
 * Builds a vertical list of maxVias via rows, each optionally followed by a duration button, and
 * addresses them later by index through fixed id offsets. rebuildVias discards all children and
 * creates them again, so listeners, texts and values set through the index methods must be applied
 * again after setMaxVias or a change of duration visibility. Index methods for duration buttons do
 * nothing when the button is absent, while those for via rows expect the row to exist.
 */
package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import de.talnolor.android.R;
import de.talnolor.utils.StringUtils;

import talnolor.AppSettings;

public class ViaListView extends LinearLayout {

    /**
     * Row i gets id INPUT_ID_OFFSET + i and its duration button DURATION_ID_OFFSET + i; for index
     * 2 that is 0x10002 and 0x20002, so the two ranges stay apart for indices below 0x10000.
     */
    private static final int INPUT_ID_OFFSET = 0x10000;
    private static final int DURATION_ID_OFFSET = 0x20000;
    public CharSequence titleBase;
    public int maxVias = 1;
    /**
     * Taken from AppSettings once per instance; setDurationVisibility changes it afterwards.
     */
    public boolean durationEnabled = AppSettings.instance.getBoolean("VIA_DURATION_ENABLED", false);

    public ViaListView(final Context context, final AttributeSet attrs) {
        super(context, attrs);

        final TypedArray theme = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.ViaListView, 0, 0);
        try {
            titleBase = theme.getString(R.styleable.ViaListView_titleBase);
        } finally {
            theme.recycle();
        }

        // Runs after titleBase is read so the first rows already use it.
        rebuildVias();
    }

    public final void rebuildVias() {
        // Clearing first keeps rows from piling up when the count or duration setting changes.
        removeAllViews();

        for (int i = 0; i < maxVias; i++) {
            ViaInputView newVia = new ViaInputView(getContext(), null);
            newVia.setOrientation(HORIZONTAL);
            if (newVia.getMinimumHeight() == 0) {
                newVia.setMinimumHeight(newVia.getContext().getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
            }
            newVia.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
            LayoutInflater.from(newVia.getContext()).inflate(R.layout.haf_view_input_via, newVia, true);
            newVia.titleView = newVia.findViewById(R.id.text_via_title);
            newVia.inputView = newVia.findViewById(R.id.input_via);
            newVia.deleteButton = newVia.findViewById(R.id.button_via_delete);

            // With null attributes only theme defaults are read, and each missing value falls back
            // to a string resource.
            final TypedArray theme = newVia.getContext().getTheme().obtainStyledAttributes(null, R.styleable.ViaInputView, 0, 0);
            try {
                final CharSequence textTitle = theme.getString(R.styleable.ViaInputView_textTitle);
                newVia.titleView.setText(textTitle != null ? textTitle : newVia.getContext().getString(R.string.haf_via_title));
                final CharSequence hint = theme.getString(R.styleable.ViaInputView_inputHint);
                newVia.inputView.setHint(hint != null ? hint : newVia.getContext().getString(R.string.haf_hint_via_input));
            } finally {
                theme.recycle();
            }

            newVia.setMinimumHeight(getResources().getDimensionPixelSize(R.dimen.haf_options_item_height));
            // Example: titleBase "Via" with maxVias 3 gives "Via 1", "Via 2", "Via 3"; with
            // maxVias 1 the title stays "Via" without a number.
            newVia.setTitle((titleBase != null ? titleBase : newVia.titleView.getText()) + (maxVias > 1 ? " " + (i + 1) : ""));
            newVia.setId(INPUT_ID_OFFSET + i);

            addView(newVia);

            if (durationEnabled) {
                // Inflated without attaching so it can be added directly after its row,
                // interleaving rows and buttons.
                final ComplexButton durationButton = (ComplexButton) LayoutInflater.from(getContext()).inflate(R.layout.haf_view_via_duration, this, false);
                durationButton.setId(DURATION_ID_OFFSET + i);
                if (maxVias > 1) {
                    durationButton.setTitleText(durationButton.titleView.getText() + " " + (i + 1));
                }
                addView(durationButton);
            }
        }
        // A count of zero or less adds no rows and hides the whole list.
        setVisibility(maxVias > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * No button exists when durations are disabled or the index is out of range; the call is then
     * ignored.
     */
    public void setDurationClickListener(int index, View.OnClickListener listener) {
        final View button = findViewById(DURATION_ID_OFFSET + index);
        if (button != null) {
            button.setOnClickListener(listener);
        }
    }

    public void setDurationEnabled(int index, final boolean enabled) {
        final View button = findViewById(DURATION_ID_OFFSET + index);
        if (button != null) {
            button.setEnabled(enabled);
        }
    }

    public void setDurationValue(int index, final int minutes) {
        final ComplexButton button = findViewById(DURATION_ID_OFFSET + index);
        if (button != null) {
            button.setSummaryText(StringUtils.formatDurationMinutes(getContext(), minutes));
        }
    }

    public final void setDurationVisibility(final boolean visible) {
        // Skips the rebuild when nothing changes, which keeps existing rows and their listeners.
        if (durationEnabled == visible) {
            return;
        }

        durationEnabled = visible;
        rebuildVias();
    }

    public final void setMaxVias(final int num) {
        maxVias = num;
        rebuildVias();
    }

    /**
     * Only stored; titles change at the next rebuildVias.
     */
    public void setTitleBase(final CharSequence title) {
        titleBase = title;
    }

    /**
     * findViewById returns null for an index outside 0 to maxVias - 1, so this and the following
     * via methods then throw.
     */
    public void setViaClickListener(int index, OnClickListener listener) {
        findViewById(INPUT_ID_OFFSET + index).setOnClickListener(listener);
    }

    public void setViaDeleteListener(int index, OnClickListener listener) {
        ((ViaInputView) findViewById(INPUT_ID_OFFSET + index)).setDeleteListener(listener);
    }

    public void setViaDeleteVisibility(int index, int visibility) {
        ((ViaInputView) findViewById(INPUT_ID_OFFSET + index)).setDeleteVisibility(visibility);
    }

    public void setViaInputText(int index, String text) {
        ((ViaInputView) findViewById(INPUT_ID_OFFSET + index)).setInputText(text);
    }
}
