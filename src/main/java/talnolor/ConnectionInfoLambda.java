/*
 * Runs one of two actions chosen by kind: 0 shows a fixed toast using the parameter as a Context,
 * and any other value looks up a text view in the parameter as a ConnectionTravelInfoView.
 */
package talnolor;

import android.content.Context;
import android.widget.TextView;

import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class ConnectionInfoLambda implements Function0 {

    public final int kind;
    public final Object parameter;

    public ConnectionInfoLambda(int kind, Object parameter) {
        this.kind = kind;
        this.parameter = parameter;
    }

    @Override
    public final Object invoke() {
        Object parameter = this.parameter;

        // The parameter's type has to match kind, or the cast throws ClassCastException.
        switch (kind) {
            case 0: {
                Context context = (Context) parameter;
                PropertyPanelKt.showToast(context, "Messagebox pressed!");
                return Unit.INSTANCE;
            }

            default: {
                ConnectionTravelInfoView view = (ConnectionTravelInfoView) parameter;
                int default_int = ConnectionTravelInfoView.DEFAULT_INT;
                int id = de.talnolor.common.R.id.text_connection_negative_altitude;
                // Returns the found view, not Unit, and findViewById yields null if the layout has
                // no view with this id.
                return (TextView) view.findViewById(id);
            }
        }
    }
}
