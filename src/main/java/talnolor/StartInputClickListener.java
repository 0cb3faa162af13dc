/*
 * Click listener serving two kinds of target by type code. Type 0 clears a SearchFieldController's
 * input text and notifies the controller. Any other type tracks an origin-pressed event and opens
 * location search for the start location of a ConnectionRequestFragment's current request.
 */
package talnolor;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import de.talnolor.tracking.Webbug;
import de.talnolor.ui.planner.view.ConnectionRequestHeaderView;

public final class StartInputClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;

    public StartInputClickListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                SearchFieldController controller = (SearchFieldController) this.target;
                EditText editText = controller.inputField;
                // With no input field, nothing happens and onInputCleared is not called. With a
                // field but null text, onInputCleared still runs.
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    controller.onInputCleared();
                    return;
                }
                return;
            default:
                int zeroFlag = ConnectionRequestHeaderView.ZERO_FLAG;
                // A type other than 0 requires a ConnectionRequestFragment target, or the cast
                // throws ClassCastException.
                ConnectionRequestFragment fragment = (ConnectionRequestFragment) this.target;
                Webbug.trackEvent("tripplanner-origin-pressed");
                // Passes the app context, view navigation, current request, false and the start
                // location key.
                LocationSearchLauncher.open(fragment.getAppContext(), fragment.getViewNavigation(), fragment.getRequestHolder().getRequest(), false, fragment.getStartLocationKey());
                return;
        }
    }
}
