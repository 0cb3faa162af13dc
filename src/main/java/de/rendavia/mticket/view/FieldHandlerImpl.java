/*
 * Extends the base form with two ways for a screen to hear about changes. One is a
 * FieldItem.Callback run from group change runnables; the other is a FieldChangeListener.Listener
 * set as each group's host, which the group calls itself on every user edit.
 */
package de.rendavia.mticket.view;

import android.content.Context;

import java.util.List;

/**
 * The form of a screen of credit items (summary, customer data, payment values, login data).
 */
public class FieldHandlerImpl extends FieldHandler {

    public FieldHandlerImpl(Context context, List<FieldView> fieldViews) {
        super(context, fieldViews);
    }

    public FieldHandlerImpl(Context context, List<FieldView> fieldViews, final FieldItem.Callback callback) {
        super(context, fieldViews);
        for (final FieldView view : this.fieldViews) {
            for (final FieldChangeListener field : view.getFields()) {
                view.addChangeListener(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFieldChanged(new FieldItem(field.getPath(), field));
                    }
                });
                break;
            }
        }
    }

    public FieldHandlerImpl(Context context, List<FieldView> fieldViews, FieldChangeListener.Listener listener) {
        super(context, fieldViews);
        for (FieldView view : this.fieldViews) {
            // Replaces any host set before, such as one given to a credit item group.
            view.setHost(listener);
        }
    }
}
