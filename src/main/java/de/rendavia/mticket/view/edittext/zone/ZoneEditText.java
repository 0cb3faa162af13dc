/*
 * A number-only variant of the limited-length text input, for entering a single zone; the limits
 * and listener come from its parent.
 */
package de.rendavia.mticket.view.edittext.zone;

import android.content.Context;
import android.text.InputType;

import de.rendavia.mticket.view.edittext.LimitedEntryEditText;

/**
 * The input of one zone number.
 */
public class ZoneEditText extends LimitedEntryEditText {

    public ZoneEditText(Context context) {
        super(context);
        setInputType(InputType.TYPE_CLASS_NUMBER);
    }
}
