/*
 * Runs one of two deferred actions, chosen by an int code. Code 0 shows a toast through the
 * Context target and returns Unit. Any other code looks up the distance TextView inside the target
 * view and returns it.
 */
package talnolor;

import android.content.Context;
import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class ActionSupplier implements Function0 {
    public final int type;
    public final Object target;

    public ActionSupplier(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        // The target's runtime type must fit the code. A mismatch fails with ClassCastException
        // when invoke runs.
        switch (this.type) {
            case 0:
                PropertyPanelKt.showToast((Context) this.target, "Start message pressed!");
                return Unit.INSTANCE;
            default:
                ConnectionTravelInfoView view = (ConnectionTravelInfoView) this.target;
                return (TextView) view.findViewById(de.talnolor.common.R.id.text_connection_distance);
        }
    }
}
