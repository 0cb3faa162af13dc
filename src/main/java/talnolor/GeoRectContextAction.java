/*
 * Callback that, each time it is invoked, asks the stored GeoRectTarget to show itself with the
 * stored Context. It returns UnitValue.INSTANCE, and input that is not a GeoRect makes the cast
 * throw.
 */
package talnolor;

import android.content.Context;

import de.talnolor.data.GeoRect;

public final class GeoRectContextAction implements UnaryFunction {

    public final GeoRectTarget receiver;
    public final Context context;

    public GeoRectContextAction(GeoRectTarget geoRectTarget, Context context) {
        this.receiver = geoRectTarget;
        this.context = context;
    }

    @Override
    public final Object invoke(Object input) {
        GeoRect geoRect = (GeoRect) input;
        this.receiver.show(this.context);
        return UnitValue.INSTANCE;
    }
}
