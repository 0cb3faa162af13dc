/*
 * Function0 that shows a short toast reading "EndIcon2Click" in the stored context and returns
 * Unit; the duration 0 is Toast.LENGTH_SHORT.
 */
package talnolor;

import android.content.Context;
import android.widget.Toast;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;

public final class ShowToastAction implements Function0 {
    public final Context $context;

    public ShowToastAction(Context context) {
        this.$context = context;
    }

    @Override // talnolor.Function0
    public final Object invoke() {
        Toast.makeText(this.$context, "EndIcon2Click", 0).show();
        return Unit.INSTANCE;
    }
}
