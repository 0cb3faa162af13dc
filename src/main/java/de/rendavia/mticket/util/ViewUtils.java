/*
 * View helpers: resolving a colour from a theme attribute, showing and hiding the soft keyboard,
 * and scrolling a ScrollView so that a form's first invalid field comes into view. Both
 * scroll-to-error methods ask their handler for its first invalid view and pass it to scrollTo.
 */
package de.rendavia.mticket.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ScrollView;
import androidx.core.content.ContextCompat;

import de.rendavia.mticket.view.FieldHandler;
import de.rendavia.mticket.view.ProductFieldHandler;

/**
 * Keyboard, theme colours and scrolling to a field with an error.
 */
public final class ViewUtils {

    private ViewUtils() {
    }

    public static int getThemeColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attr, value, true)) {
            // An attribute that points to a colour resource gives that resource's colour; an
            // inline colour comes from data. An attribute that does not resolve falls back to dark
            // grey.
            return value.resourceId != 0 ? ContextCompat.getColor(context, value.resourceId) : value.data;
        }
        return Color.DKGRAY;
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void hideKeyboard(Activity activity) {
        if (activity != null) {
            // When no view has focus, the decor view's window token is used instead, so the
            // keyboard still closes.
            hideKeyboard(activity.getCurrentFocus() != null ? activity.getCurrentFocus() : activity.getWindow().getDecorView());
        }
    }

    public static void showKeyboard(View view) {
        // Focus is requested first, because the input method shows the keyboard for the focused
        // view.
        view.requestFocus();
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void scrollToError(ProductFieldHandler fieldHandler, ScrollView scrollView) {
        scrollTo(fieldHandler.getFirstInvalidView(), scrollView);
    }

    public static void scrollToFields(FieldHandler fieldHandler, ScrollView scrollView) {
        scrollTo(fieldHandler.getFirstInvalidView(), scrollView);
    }

    static void scrollTo(final View view, final ScrollView scrollView) {
        if (view == null || scrollView == null) {
            return;
        }
        // Posted so the scroll runs later on the UI thread, after the current work, when the field
        // has its position.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                view.getDrawingRect(rect);
                scrollView.offsetDescendantRectToMyCoords(view, rect);
                // The target is the field's top inside the scroll view minus the field's height,
                // never below 0. A 48 px field at 300 px scrolls to 252, which leaves room above
                // the field.
                scrollView.smoothScrollTo(0, Math.max(0, rect.top - view.getHeight()));
            }
        });
    }
}
