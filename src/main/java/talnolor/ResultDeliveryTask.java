/*
 * Acts either as a scale function over ScaleParameters or as a back-press check for a
 * RequestFragment, depending on what target is. Each method casts target to its own type.
 */
package talnolor;

import android.os.BaseBundle;
import android.os.Bundle;

import de.talnolor.utils.ParcelUtilsKt;

public final class ResultDeliveryTask implements TalnolorFragment.BackPressCheck, ScaleFunction {
    public final Object target;

    public ResultDeliveryTask(Object obj) {
        this.target = obj;
    }

    @Override
    public double evaluate(double value) {
        ScaleParameters scaleParameters = (ScaleParameters) this.target;
        double b = scaleParameters.b;
        double e = scaleParameters.e;
        double d = scaleParameters.d;
        // At or above the threshold d * e the value is inverted through the power curve, and below
        // it through the linear part. For example, with d = 2, e = 0.5 and g = 0, an input of 0.25
        // gives 0.125.
        if (value >= d * e) {
            return (Math.pow(value - scaleParameters.f, 1.0d / scaleParameters.a) - scaleParameters.c) / b;
        }
        return (value - scaleParameters.g) / d;
    }

    @Override
    public boolean run() {
        RequestFragment fragment = (RequestFragment) this.target;
        RequestHolder requestHolder = (RequestHolder) fragment.requestHolder.getValue();
        requestHolder.addListener(new IndexedListener(1, fragment));
        BaseBundle arguments = fragment.getArguments();
        if (arguments != null) {
            String string = arguments.getString("de.talnolor.arguments.RESULT_KEY");
            // If a result key is present, the current request parameters are passed to the parent
            // fragment manager under that key. The method returns false in both cases.
            if (string != null) {
                Bundle bundle = ParcelUtilsKt.putRequestParams(new Bundle(), "de.talnolor.fragmentresults.RQ_PARAMS",
                        ((RequestHolder) fragment.requestHolder.getValue()).requestParams);
                fragment.getParentFragmentManager().k0(bundle, string);
            }
        }
        return false;
    }
}
