package de.talnolor.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import impl.core.map.controls.MapModeController;
import impl.core.map.state.MapStateHolder;

import de.talnolor.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A control that can replace a set of &lt;ComplexToggleButton&gt;s, but doesn't
 * have to. It also offers basic layouter functionality.
 */
public class MultiStateToggleButton extends LinearLayout {
    public int firstLayoutRes = R.layout.haf_view_mstb_left;
    public int singleLayoutRes = R.layout.haf_view_mstb_single;
    public int lastLayoutRes = R.layout.haf_view_mstb_right;

    public List<View> buttons;

    public boolean multiSelect;

    public OnSelectionChangedListener selectionListener;

    public OnMapContentVisibilityChangedListener visibilityListener;

    public MultiStateToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // always horizontal orientation
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);

        if (attrs == null)
            return;

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.MultiStateToggleButton, 0, 0);
        try {
            multiSelect = a.getBoolean(3, false);
            firstLayoutRes = a.getResourceId(1, R.layout.haf_view_mstb_left);
            singleLayoutRes = a.getResourceId(0, R.layout.haf_view_mstb_single);
            lastLayoutRes = a.getResourceId(2, R.layout.haf_view_mstb_right);
        } finally {
            a.recycle();
        }
    }

    /**
     * The weight is the spacer's share of the free width; inner gaps use 2 and the edges 1, so the
     * edge gaps are half as wide.
     */
    public final void addSpacer(int width) {
        // no spacers for wrap_content width
        if (getLayoutParams().width == LayoutParams.WRAP_CONTENT)
            return;

        View spacer = new View(getContext());
        LayoutParams params = new LayoutParams(0, 0, width);
        spacer.setLayoutParams(params);
        addView(spacer);
    }

    /**
     * Use this method to process any new visibility update to synchronise UI sate with content state
     */
    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        if (visibilityListener != null) {
            // The listener is assumed to be the map mode controller's visibility listener; any
            // other implementation fails this cast.
            MapModeController controller = ((MapModeController.ContentVisibilityListener) visibilityListener).owner;
            MapStateHolder holder = controller.mapScreen.mapState;
            // Re-syncs the selection with the current map mode only when becoming visible; indexOf
            // returns -1 for an unknown mode, which clears every button in single-select mode.
            if (holder != null && visibility == View.VISIBLE) {
                setValue(controller.modeList.indexOf(holder.currentMode));
            }
        }
    }

    /**
     * Liefert die Tags der Elemente, die durch den Nutzer aktuell ausgewählt sind.
     */
    public final String[] getSelectedTags() {

        ArrayList<String> result = new ArrayList<>();
        // Needs buttons to be set by setElements first; tags must be non-null, otherwise toString
        // throws.
        for (View v : buttons) {
            if (v.isSelected())
                result.add(v.getTag().toString());
        }

        return result.toArray(new String[result.size()]);
    }

    public final void setButtonSelected(View v, boolean selection) {
        if (v == null)
            return;

        v.setSelected(selection);
    }

    /**
     * Callback-Interface, um auf Änderungen der Sichtbarkeit dieses Views reagieren zu können.
     */
    public interface OnMapContentVisibilityChangedListener {
    }

    /**
     * Callback-Interface, mit dessen Hilfe die Änderung der Auswahl gemeldet wird.
     */
    public interface OnSelectionChangedListener {
        /**
         * @param selectedTags Die "Tags" der aktuell ausgewählten Toggle-Buttons.
         */
        void onSelectionChanged(String... selectedTags);
    }

    /**
     * Hinterlegt ein {@link OnMapContentVisibilityChangedListener}, um auf eine Änderungen der
     * sichtbarkeit der Views reagieren zu können.
     *
     * @param listener Das zu nutzende {@link OnMapContentVisibilityChangedListener}.
     */
    public void setOnMapContentVisibilityChangedListener(OnMapContentVisibilityChangedListener listener) {
        visibilityListener = listener;
    }

    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }

    /**
     * Setzt neue Elemente der Leiste (Icons, Beschriftungen, "Tags"). Anzahl, Reihenfolge und
     * Tags der Felder sind konsistent zu übergeben.
     *
     * @param tags Die Identifier zu den einzelnen Buttons (in Reihenfolge!).
     * @param texts Die anzuzeigenden Beschriftungen (null oder Strings in Länge von texts).
     * @param descriptions Die Beschreibungen für die Icons
     * @param icons Die Icon-IDs (Enum, aus den Ressourcen geladen).
     * @param selection Eine Liste mit True/False, ob ein Button selektiert ist (null oder gleiche
     * Länge wie texts/icons).
     */
    public void setElements(String[] tags, CharSequence[] texts, CharSequence[] descriptions,
            int[] icons, boolean[] selection) {

        // The element count is the longer of texts and icons, so a shorter array of the two throws
        // ArrayIndexOutOfBounds in the loop.
        final int elementCount = Math.max(texts != null ? texts.length : 0,
                icons != null ? icons.length : 0);

        if (elementCount == 0)
            throw new IllegalArgumentException("neither texts nor images are setup");

        // vali tags
        if (tags == null || tags.length != elementCount)
            throw new IllegalArgumentException("wrong number of tags specified");

        // A selection of the wrong length is ignored and every button starts unselected.
        boolean updateSelection = (selection != null && elementCount == selection.length);

        removeAllViews();
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        buttons = new ArrayList<>(elementCount);

        for (int i = 0; i < elementCount; i++) {

            ComplexToggleButton button;
            // The first and last buttons use edge layouts and the ones between use the middle
            // layout; with a single element only the first layout is used.
            if (i == 0) {
                button = (ComplexToggleButton) inflater.inflate(firstLayoutRes, this,
                        false);
            } else if (i == elementCount - 1) {
                button = (ComplexToggleButton) inflater.inflate(lastLayoutRes, this,
                        false);
            } else {
                button = (ComplexToggleButton) inflater.inflate(singleLayoutRes, this,
                        false);
            }

            button.setTag(tags[i]);
            button.setText(texts != null ? texts[i] : "");
            button.setContentDescription(descriptions != null ? descriptions[i] : "");

            if (icons != null && icons[i] != 0)
                button.setImageResource(icons[i]);

            final int index = i;
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    setValue(index);
                }
            });

            // Each button is preceded by a spacer and one final spacer closes the row.
            addSpacer(i == 0 ? 1 : 2);
            addView(button);

            if (updateSelection)
                setButtonSelected(button, selection[i]);

            buttons.add(button);
        }
        addSpacer(1);

        // Reports the initial selection once, even though no user click happened.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(getSelectedTags());
        }
    }

    /**
     * Overrides the setEnabled-method to make sure that every child item gets disabled.
     * @param enabled TRUE enables all child views, FALSE disables them
     */
    @Override
    public void setEnabled(boolean enabled) {
    	for (int i = 0; i < getChildCount(); i++) {
    		getChildAt(i).setEnabled(enabled);
    	}
    }

    /**
     * Legt die verfügbaren Icons fest. Erwartet die Tags und Icons in passender Anzahl und Struktur.
     * <p>
     * Tags muss als string-array, Icons als enum-array in der Definition vorliegen. Die
     * Reihenfolge Tags ⇔ Icons muss übereinstimmen.
     *
     * @param tags Die aktuellen Tags der Elemente.
     * @param icons Die zu nutzenden Icons.
     * @param preselect Die Indizes der vorausgewählten Elemente.
     */
    public void setIcons(int tags, int icons, int... preselect) {

        String[] t;
        int[] i = null;
        try {
            // Icons are read before tags; if either lookup throws, the tags are set to null and
            // the length check below throws.
            i = getResources().getIntArray(icons);
            t = getResources().getStringArray(tags);
        } catch (Exception e) {
            t = null;
        }

        // vali tags
        if (t == null || i == null || t.length != i.length)
            throw new IllegalArgumentException("wrong number of tags specified");

        // cache fixed values
        int len = i.length;
        boolean[] selection = new boolean[len];

        // Out-of-range preselect indices are skipped silently.
        if (preselect != null) {
            for (int item : preselect) {
                if (item < 0 || item >= len)
                    continue;

                selection[item] = true;
            }
        }

        setElements(t, null, null, i, selection);
    }

    /**
     * Null lists are treated as empty, so two null lists reach setElements with zero elements and
     * throw there.
     */
    public void setIcons(List<String> tags, List<Integer> icons, List<String> descriptions, int... preselect) {

        if (icons == null) {
            icons = new ArrayList<Integer>(0);
        }

        if (tags == null) {
            tags = new ArrayList<String>(0);
        }

        if (descriptions == null) {
            descriptions = new ArrayList<String>(0);
        }

        // vali tags
        if (tags.size() != icons.size()) {
            throw new IllegalArgumentException("wrong number of tags specified");
        }

        // cache fixed values
        int len = icons.size();
        boolean[] selection = new boolean[len];

        if (preselect != null) {
            for (int item : preselect) {
                if (item < 0 || item >= len) {
                    continue;
                }

                selection[item] = true;
            }
        }

        String[] t = new String[len];
        int[] i = new int[len];
        String[] desc = new String[len];

        for (int index = 0; index < len; index++) {
            t[index] = tags.get(index);
            i[index] = icons.get(index);
            // Missing descriptions become null, giving buttons with no content description.
            desc[index] = index < descriptions.size() ? descriptions.get(index) : null;
        }

        setElements(t, null, desc, i, selection);
    }

    /**
     * Setzt einen Wert der Liste über seinen Index. Ist multiSelect aktiv, dann wird ein
     * bereits ausgewählter Wert wieder deaktiviert.
     *
     * @param index Index des zu setzenden Wertes.
     */
    public void setValue(int index) {
        // catch old selection
        String[] oldTags = getSelectedTags();

        // In multi-select the indexed button toggles; in single-select it becomes the only
        // selected one. An out-of-range index clears every button in single-select mode.
        for (int i = 0; i < buttons.size(); i++) {

            if (multiSelect) {
                if (i != index)
                    continue;

                View b = buttons.get(i);
                if (b != null)
                    setButtonSelected(b, !b.isSelected());
            } else {
                if (i == index) {
                    setButtonSelected(buttons.get(i), true);
                } else if (!multiSelect) {
                    setButtonSelected(buttons.get(i), false);
                }
            }
        }

        // The listener is notified only for a valid index and only when the selected tags actually
        // changed.
        if (index >= 0 && index < buttons.size() && selectionListener != null) {
            // check to avoid repetitive calls
            if (!Arrays.equals(oldTags, getSelectedTags()))
                selectionListener.onSelectionChanged(getSelectedTags());
        }
    }

    /**
     * Markiert den Eintrag mit dem angegebenen Tag als ausgewählt und die Übrigen als nicht
     * ausgewählt.
     */
    public void setValueByTag(String tag) {
        // Empty or unknown tags leave the selection unchanged.
        if (!TextUtils.isEmpty(tag)) {
            for (int i = 0; i < buttons.size(); i++) {
                if (tag.equals(buttons.get(i).getTag())) {
                    // das ausgewählte Obj markieren und die anderen löschen
                    setValue(i);
                    break;
                }
            }
        }
    }
}
