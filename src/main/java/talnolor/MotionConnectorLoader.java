/*
 * Loads an optional DialogController through reflection. It returns null when the class can't be
 * loaded or constructed, or when the new instance is not a DialogController.
 */
package talnolor;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.jvm.functions.Function0;

public final class MotionConnectorLoader implements Function0 {
    @Override
    public final Object invoke() {
        Object result;
        try {
            Class<?> cls = Class.forName("de.talnolor.android.motion.MotionConnectorImpl");
            Object connector = null;
            // Any throwable from the lookup or the no-argument constructor becomes a Result
            // failure, which the return statement maps to null.
            Object instance = cls.getDeclaredConstructor(null).newInstance(null);
            if (instance instanceof DialogController) {
                connector = instance;
            }
            result = (DialogController) connector;
        } catch (Throwable throwable) {
            result = ResultKt.createFailure(throwable);
        }
        return (DialogController) (result instanceof Result.Failure ? null : result);
    }
}
