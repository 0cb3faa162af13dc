package talnolor;

import android.content.Context;

import de.talnolor.utils.AppUtils;

/**
 * Opens the app's system permission settings when invoked.
 */
public final class OpenPermissionSettingsAction implements Function0 {
    public final Context context;

    public OpenPermissionSettingsAction(Context context) {
        this.context = context;
    }

    @Override
    public final Object invoke() {
        AppUtils.openSystemPermissionSettingsForApp(this.context);
        return Unit.INSTANCE;
    }

}
