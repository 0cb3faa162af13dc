/*
 * Forwards text selection changes for a Compose view to the Android InputMethodManager. The
 * manager is looked up lazily with an unsynchronized holder, so building this object does no
 * system-service lookup.
 */
package talnolor;

import android.view.inputmethod.InputMethodManager;

import androidx.compose.ui.platform.AndroidComposeView;

import kotlin.LazyThreadSafetyMode;

@ImeComponent
public final class ImeSelectionUpdater {
    public final Object inputMethodManager$delegate;
    public final AndroidComposeView view;
    public final TextInputHelper textInputHelper;

    public ImeSelectionUpdater(AndroidComposeView view) {
        this.view = view;
        this.inputMethodManager$delegate = LazyFactory.create(LazyThreadSafetyMode.NONE, new InputMethodManagerProvider(this));
        this.textInputHelper = new TextInputHelper(view);
    }

    /**
     * The four ints are passed through unchanged as selection start and end and composition start
     * and end, as InputMethodManager.updateSelection expects.
     */
    public final void updateSelection(int i, int i2, int i3, int i4) {
        ((InputMethodManager) ((LazyValue) this.inputMethodManager$delegate).getValue()).updateSelection(this.view, i, i2, i3, i4);
    }
}
