/*
 * Returns one of three values, chosen by kind and taken from the target object.
 */
package talnolor;

import android.widget.TextView;

import de.talnolor.map.viewmodel.MapViewModel;
import de.talnolor.ui.view.ConnectionTravelInfoView;

public final class ViewSupplier implements Function0 {
    public final int kind;
    public final Object target;

    public ViewSupplier(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // talnolor.Function0
    public final Object invoke() {
        // Kind 0 looks up the duration TextView in a ConnectionTravelInfoView, kind 1 gets the
        // MapViewModel for a MapHost, and any other kind builds a key string. A target of the
        // wrong type throws ClassCastException.
        switch (this.kind) {
            case 0:
                ConnectionTravelInfoView connectionTravelInfoView = (ConnectionTravelInfoView) this.target;
                int i = ConnectionTravelInfoView.DEFAULT_INT;
                return (TextView) connectionTravelInfoView.findViewById(de.talnolor.common.R.id.text_connection_duration);
            case 1:
                return MapViewModel.Instances.forMapScreen((MapHost) this.target);
            default:
                String prefix = ((StationOptionsFragment) this.target).getOptions().keyPrefix;
                // A null prefix counts as empty, so null gives "stationBoardDirection" and "x_"
                // gives "x_stationBoardDirection".
                return (prefix != null ? prefix : "").concat("stationBoardDirection");
        }
    }
}
