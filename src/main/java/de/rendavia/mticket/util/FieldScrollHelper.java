package de.rendavia.mticket.util;

import android.widget.ScrollView;

import de.rendavia.mticket.view.FieldHandler;

/**
 * Scrolls a form to its first field with an error.
 */
public final class FieldScrollHelper {

    private FieldScrollHelper() {
    }

    public static void scrollToInvalidField(FieldHandler fieldHandler, ScrollView scrollView) {
        ViewUtils.scrollTo(fieldHandler.getFirstInvalidView(), scrollView);
    }
}
