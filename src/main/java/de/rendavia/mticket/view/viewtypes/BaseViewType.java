package de.rendavia.mticket.view.viewtypes;

import android.view.View;

import de.rendavia.mticket.view.FieldView;

/**
 * The kinds of input views of the library's dialogs.
 */
public final class BaseViewType {

    private BaseViewType() {
    }

    /**
     * An input whose text a dialog sets and reads.
     */
    public interface FieldView {

        void setText(String text);

        void moveCursorToEnd();

        View asView();
    }
}
