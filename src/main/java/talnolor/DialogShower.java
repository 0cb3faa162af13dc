/*
 * Replaces the host activity's current dialog with a new alert dialog built from the stored
 * context, title and listener.
 */
package talnolor;

import android.content.Context;

import androidx.appcompat.app.AlertController;

public final class DialogShower implements Runnable {
    public final HandlerBaseActivity host;
    public final Context context;
    public final String title;
    public final ReloadCancelListener listener;

    public DialogShower(HandlerBaseActivity host, Context context, String title, ReloadCancelListener listener) {
        this.host = host;
        this.context = context;
        this.title = title;
        this.listener = listener;
    }

    @Override
    public final void run() {
        HandlerBaseActivity activity = this.host;
        BaseDialog previous = activity.dialog;
        // The previous dialog is dismissed first so it is not left showing once the field is
        // overwritten below.
        if (previous != null) {
            previous.dismiss();
        }
        androidx.appcompat.app.d.a builder = new androidx.appcompat.app.d.a(this.context);
        String text = this.title;
        // The builder's parameter object is filled in directly with the title text, a true flag
        // and the listener.
        AlertController.b params = builder.a;
        params.f = text;
        params.m = true;
        params.n = this.listener;
        // The built dialog is stored on the activity, so the next run can dismiss it.
        activity.dialog = builder.i();
    }
}
