/*
 * One runnable for two posted actions, chosen by kind. Kind 0 invokes an AndroidViewHolder
 * callback, and any other kind shows the soft keyboard for a view.
 */
package talnolor;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.viewinterop.AndroidViewHolder;
import androidx.compose.ui.viewinterop.AndroidViewHolder$a;
import androidx.compose.ui.viewinterop.AndroidViewHolder$n;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public ViewRunnable(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object target = this.target;
        switch (kind) {
            case 0:
                AndroidViewHolder$a companion = AndroidViewHolder.H;
                ((AndroidViewHolder$n) target).invoke();
                return;
            default:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
        }
    }
}
