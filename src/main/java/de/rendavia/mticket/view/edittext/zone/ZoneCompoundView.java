package de.rendavia.mticket.view.edittext.zone;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.rendavia.mticket.backend.BackendManager;
import de.rendavia.mticket.common.LogCat;
import de.rendavia.mticket.view.edittext.LimitedEntryEditText;
import de.rendavia.mticket.view.viewtypes.BaseViewType;
import de.rendavia.mticket.view.viewtypes.InputDialog;
import de.tickeos.mobile.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * ZoneCompoundView displays a set of specified zone fields for input.<br/>
 * Filtering of doublets and sorting of zones depend on the backend
 * configuration, see {@link #normalize(List)}.
 */
public class ZoneCompoundView extends LinearLayout implements
        LimitedEntryEditText.LimitListener, BaseViewType.FieldView,
        TextView.OnEditorActionListener {

    /**
     * An empty marker interface. updateState and onEditorAction cast the host to InputDialog, so
     * any host set here must be one.
     */
    public interface Host {
    }

    private int zoneCount = 0;

    private int requiredCount = 0;

    private int minLength = 0;

    private int maxLength = 0;

    /**
     * The number of rows of up to four zones. It is set only when more than four zones are
     * configured; e.g. 9 zones give 3.
     */
    private int pageCount = 0;

    private Host host;

    private final List<ZoneEditText> zoneEditTexts = new ArrayList<ZoneEditText>();

    private static final String TAG = "ZoneCompoundView";

    public ZoneCompoundView(Context context) {
        super(context);
        init();
    }
    
    /**
     * Provides a {@link LinearLayout.LayoutParams} that are constructed for
     * use in the init method.
     * 
     * @return newly constructed {@link LinearLayout.LayoutParams}
     */
    private static LinearLayout.LayoutParams createLayoutParams() {
        final LinearLayout.LayoutParams layoutParams =
            new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
        // With weight 1, zones in the same row share the row width equally.
        layoutParams.weight = 1f;
        return layoutParams;
    }

    /**
     * Checks a changed text if it's length matches the maximum zone length. If this is true 
     * the first empty zone edit text will be focussed.
     * @param text The changed text.
     */
    public void focusNextEmptyZone(String text) {
        // Only a text that has reached exactly maxLength moves focus. The first empty zone in
        // index order gets focus, which may come before the zone being edited.
        if (text.length() == maxLength) {
            for (int i = 0; i < zoneEditTexts.size(); i++) {
                if (zoneEditTexts.get(i).getText().length() == 0) {
                    zoneEditTexts.get(i).requestFocus();
                    return;
                }
            }
        }
    }

    /**
     * Initializes the compound optimistically.
     */
    public void init() {
        // ViewGroups skip drawing by default; this re-enables onDraw for the compound.
        setWillNotDraw(false);
        setLayoutParams(createLayoutParams());
        setOrientation(LinearLayout.HORIZONTAL);
    }

    /**
     * Updates a changed text and checks if a zone edit text should be focused afterwards.
     * @param text The changed text.
     */
    public void onZoneTextChanged(String text) {
        focusNextEmptyZone(text);
        updateState();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done, Next and the Enter key (IME_NULL) all press the dialog's positive button instead
        // of moving to the next zone. Returning true consumes the action.
        if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_NULL ||
                actionId == EditorInfo.IME_ACTION_NEXT) {
            LogCat.v(TAG, "onEditorAction actionId " + actionId);
            ((InputDialog) host).getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            return true;
        }
        return false;
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Gives the zones of the last row the width of zone 0, so a short last row does not
        // stretch. getWidth comes from the previous layout pass, so it is 0 on the first pass.
        // With 6 zones, indices 4 and 5 are resized.
        if (zoneEditTexts.size() > 0 && pageCount > 0) {
            int width = zoneEditTexts.get(0).getWidth();
            int beginIndex = (pageCount - 1) * 4;
            int endIndex = Math.min(pageCount * 4, zoneCount);
            for (int i = beginIndex; i < endIndex; i++) {
                if (i >= 0 && i < zoneEditTexts.size()) {
                    LayoutParams layoutParams = createLayoutParams();
                    layoutParams.width = width;
                    zoneEditTexts.get(i).setLayoutParams(layoutParams);
                }
            }
        }
    }

    /**
     * @param host the host to set
     */
    public void setHost(Host host)
    {
        this.host = host;
    }

    /**
     * Configure this component.
     *
     * @param requiredCount
     *            number of required zones
     * @param zoneCount
     *            number of zone fields
     * @param minLength
     *            minimum length of a zone
     * @param maxLength
     *            maximum length of a zone
     * @param hint
     *            hint-text on the input text fields
     */
    public void configure(Window window, int requiredCount, int zoneCount,
            int minLength, int maxLength, final String hint)
    {
        this.requiredCount = requiredCount;
        this.zoneCount = zoneCount;
        this.maxLength = maxLength;
        this.minLength = minLength;

        // check if ok-button can be activated
        updateState();

        // A second configure replaces the zones and rows of the first.
        zoneEditTexts.clear();
        removeAllViews();

        // Up to four zones share one horizontal row. More zones are stacked vertically in rows of
        // four; 6 zones give rows of 4 and 2.
        if (this.zoneCount <= 4) {
            setOrientation(LinearLayout.HORIZONTAL);
            for (int i = 0; i < this.zoneCount; i++) {
                ZoneEditText edit = new ZoneEditText(getContext());
                edit.setWindow(window);
                edit.setLayoutParams(createLayoutParams());
                edit.setLimitListener(this);
                edit.getAutoCompleteView().setOnEditorActionListener(this);
                edit.configure(minLength, maxLength, hint);
                // mark the zones beyond requiredCount as optional
                if (i >= requiredCount) {
                    edit.setHint(edit.getContext().getString(R.string.optional_value));
                }
                // The list index equals the zone index; setZoneText and fillZones address zones by
                // this position.
                zoneEditTexts.add(i, edit);
                addView(edit, i);
            }
        }
        else {
            setOrientation(LinearLayout.VERTICAL);
            pageCount = (int) Math.ceil(this.zoneCount / 4.0);
            for (int i = 0; i < this.zoneCount; i++) {
                ZoneEditText edit = new ZoneEditText(getContext());
                edit.setWindow(window);
                edit.setLayoutParams(createLayoutParams());
                edit.setLimitListener(this);
                edit.getAutoCompleteView().setOnEditorActionListener(this);
                edit.configure(minLength, maxLength, hint);
                edit.setGravity(Gravity.CENTER);
                // mark the zones beyond requiredCount as optional
                if (i >= requiredCount) {
                    edit.setHint(edit.getContext().getString(R.string.optional_value));
                }
                zoneEditTexts.add(i, edit);
            }
            
            for (int r = 0; r < pageCount; r++) {
                LinearLayout row = new LinearLayout(getContext());
                LinearLayout.LayoutParams rowLayoutParams = 
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                // Rows wrap their content and are centered, so a shorter last row sits in the
                // middle.
                rowLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                row.setLayoutParams(rowLayoutParams);
                int beginIndex = 4 * r;
                int endIndex = Math.min(4 * (r + 1), this.zoneCount);
                for (int i = beginIndex; i < endIndex; i++) {
                    // set views
                    if (i >= 0 && i < zoneEditTexts.size()) {
                        row.addView(zoneEditTexts.get(i));
                    }
                }
                addView(row);
            }
        }
    }

    /**
     * Updates a changed zone text and checks if a zone edit text should be focused afterwards.
     * @param text The changed text.
     */
    public void onZoneTextUpdated(String text)
    {
        focusNextEmptyZone(text);
        updateState();
    }

    public void updateState() {
        if (host != null) {
            if (zoneCount > 0) {
                ((InputDialog) host).getZoneLayout().setVisibility(View.VISIBLE);
                // getZoneTexts drops empty zones, so an empty zone counts as neither valid nor
                // invalid. Example: required 2, length 1..3, texts "12", "345" and an empty zone
                // enable OK; "12" and "3456" disable it. maxLength 0 means no length rule and
                // always enables OK.
                List<String> texts = getZoneTexts();
                int textsValidCount = 0;
                int textsNotEmptyCount = 0;
                for (int i = 0; i < texts.size(); i++) {
                    String text = texts.get(i);
                    if (text.length() <= maxLength && text.length() >= minLength) {
                        textsValidCount++;
                    } else {
                        if (text.length() > 0) {
                            textsNotEmptyCount++;
                        }
                    }
                }
                if (maxLength != 0) {
                    // If there are enough texts which are valid and there are no non-empty
                    // texts which aren't valid, then enable the button
                    if (textsValidCount >= requiredCount  && textsNotEmptyCount == 0) {
                        ((InputDialog) host).enableOkButton();
                    } else {
                        ((InputDialog) host).disableOkButton();
                    }
                } else
                    ((InputDialog) host).enableOkButton();
            } else {
                ((InputDialog) host).getZoneLayout().setVisibility(View.GONE);
                ((InputDialog) host).disableOkButton();
            }
        }
    }

    /**
     * @return A list with text in the various zones.
     */
    public List<String> getZoneTexts() {
        // Positions are not kept: zones holding "", "7" and "" give ["7"].
        ArrayList<String> zoneArray = new ArrayList<String>();
        if (zoneEditTexts.size() > 0) {
            for (ZoneEditText zoneEditText : zoneEditTexts) {
                if (zoneEditText.getText().length() > 0) {
                    zoneArray.add(zoneEditText.getText().toString());
                }
            }
        }
        return zoneArray;
    }

    /**
     * Set text for a zone field
     * 
     * @param zone field index
     * @param text
     */
    public void setZoneText(int zone, String text)
    {
        // Indices beyond the configured zones are ignored. A negative zone index fails in get.
        if (zoneEditTexts.size() > zone) {
            // The limit listener is detached so that text set from code produces no LimitListener
            // callback to this view.
            zoneEditTexts.get(zone).setLimitListener(null);
            zoneEditTexts.get(zone).setText(text);
            zoneEditTexts.get(zone).setLimitListener(this);
        }
    }

    /**
     * Fills the zones with values from the provided list.
     * 
     * @param varNumbers
     *            a list with values that should be shown in the edittexts
     * @param alreadyNormalized
     *            flag to indicate that varNumbers has already been normalized
     */
    public void fillZones(List<String> varNumbers, boolean alreadyNormalized) {

        // reset all zones
        for (int zone = 0; zone < zoneEditTexts.size(); zone++) {
            setZoneText(zone, null);
        }

        if (!alreadyNormalized) {
            varNumbers = normalize(varNumbers);
        }

        // With more values than zones, the first values fill the zones in order. With exactly two
        // zones, the second zone gets the last value instead: [1, 3, 5, 7] shows "1" and "7".
        if (zoneEditTexts.size() < varNumbers.size()) {
            for (int zone = 0; zone < zoneEditTexts.size(); zone++) {
                setZoneText(zone, varNumbers.get(zone));
            }
            if (zoneEditTexts.size() == 2) {
                setZoneText(1, varNumbers.get(varNumbers.size()-1));
            }
        } else {
            // reset all zones
            for (int zone = 0; zone < zoneEditTexts.size(); zone++) {
                setZoneText(zone, null);
            }

            // set the first occurring values of varNumbers in the first n views of varNumbers
            for (int zone = 0; zone < zoneEditTexts.size(); zone++) {
                // Empty values leave their zone empty, and later values are not shifted forward.
                if (varNumbers.size() > zone && varNumbers.get(zone).length() > 0) {
                    setZoneText(zone, varNumbers.get(zone));
                }
            }
        }
    }

    /**
     * Normalizes a list with possible doublets or unordered values.
     * Doublets are removed unless the backend configuration allows them,
     * and the values are sorted if the backend configuration asks for it.
     * 
     * @param list
     *            The list to be normalized
     * @return the normalized list, or an empty list if list is null
     */
    public static List<String> normalize(List<String> list) {
        // A null list gives an empty, modifiable list.
        if (list == null) {
            return new ArrayList<String>();
        }
        
        // If backend configuration doesn't allow double entries
    	if (!BackendManager.getConfiguration().isZoneDuplicatesAllowed()) {

    		// LinkedHashSet keeps the first occurrence of each value in its original order: [3, 1,
    		// 3, 2] becomes [3, 1, 2].
    		LinkedHashSet<String> set = new LinkedHashSet<String>(list);
    		// Does not sort doubles
    		list = new ArrayList<String>(set);
    	}

    	//Backend configuration sends sort order
    	if (BackendManager.getConfiguration().isZoneSortingEnabled()) {
    		// This is a string sort, so ["10", "9", "2"] becomes ["10", "2", "9"]. When duplicates
    		// are allowed, the caller's list itself is sorted, not a copy.
    		Collections.sort(list);
    	}

        return list;
    }    
    
    /**
     * Sets the zones to contain values from the given string.
     */
    @Override
    public void setText(String text)
    {
        if (text == null)
        {
            fillZones(new ArrayList<String>(), true);
        }
        else
        {
            // "1, 2,3" gives ["1", "2", "3"]. Trailing commas add nothing, and an empty string
            // gives one empty value, which leaves the zones empty.
            String[] texts = text.split(",");
            for (int i = 0; i < texts.length; i++) {
                texts[i] = texts[i].trim();
            }
            fillZones(Arrays.asList(texts), false);
        }
    }

    /**
     * Puts all the zones into one String.
     * The returned string is of the form: "1, 2, 3, 4"
     */
    public String getText()
    {
        // Reading the text also rewrites the zones with the normalized values, closing empty gaps
        // and applying any sort. List.toString without its brackets turns ["1", "2"] into "1, 2",
        // and no zones into "".
        List<String> zoneTexts = normalize(getZoneTexts());
        fillZones(zoneTexts, true);
        String zoneText = zoneTexts.toString();
        return zoneText.substring(1, zoneText.length()-1);
    }

    /**
     * Returns a list of Strings for the valid zones.
     */
    public ArrayList<String> getValidTexts() {
        ArrayList<String> validTexts = new ArrayList<String>();
        if (zoneEditTexts != null && zoneEditTexts.size() > 0) {
            for (ZoneEditText zoneEditText : zoneEditTexts) {
                String currentText = zoneEditText.getText().toString();
                // Unlike getZoneTexts, this keeps empty zones when minLength is 0 or maxLength is
                // 0.
                if ((currentText.length() <= maxLength &&
                        currentText.length() >= minLength) ||
                        maxLength == 0) {
                    validTexts.add(zoneEditText.getText().toString());
                }
            }
        }
        return validTexts;
    }

    @Override
    public void moveCursorToEnd() {
        if (zoneEditTexts != null && zoneEditTexts.size() > 0) {
            zoneEditTexts.get(0).moveCursorToEnd();
        }
    }
    
    @Override
    public View asView() {
        return this;
    }

}
