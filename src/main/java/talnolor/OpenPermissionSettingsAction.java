/*
 * A Kotlin no-argument function that, when invoked, opens the system permission settings for the
 * app through AppUtils using the stored Context, then returns Unit.
 */
package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenPermissionSettingsAction implements Function0<Unit> {
    public final Context context;

    public OpenPermissionSettingsAction(Context context) {
        this.context = context;
    }

    @Override
    public final Unit invoke() {
        AppUtils.openSystemPermissionSettingsForApp(this.context);
        return Unit.INSTANCE;
    }

}
