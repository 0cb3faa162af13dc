/*
 * Base MediaStatusListener that shows a cancelable loading dialog while media is prepared. It
 * turns start, done, error and stop events into setPlaying and showErrorDialog calls, leaving
 * those methods to subclasses. Each event is posted to a main-looper Handler, so it may be fired
 * from any thread, such as a speech engine's callback thread. onPrepare must run before onStart or
 * onError, because both dismiss the dialog it creates.
 */
package com.siemens.sdk.flow.trm.listener;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

import com.siemens.sdk.flow.trm.controller.base.MediaStatusListener;
import com.siemens.sdk.flow.trm.data.json.campaign.Infotainment;

public abstract class OnMediaStatusListener implements MediaStatusListener, DialogInterface.OnCancelListener {

    private Context context;
    private Handler handler;
    private ProgressDialog dialog;

    public Context getContext() {
        return context;
    }

    public OnMediaStatusListener(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void onPrepare(Context context) {
        // The constructor's context takes priority; the one passed here is used only when the
        // constructor received null.
        if (this.context == null) {
            this.context = context;
        }

        // The dialog is indeterminate and cancelable. Cancelling it only dismisses it through
        // onCancel(DialogInterface), so the abstract onCancel() is not called from here.
        dialog = ProgressDialog.show(this.context, "", "Loading ...", true, true);
        dialog.setOnCancelListener(this);
        dialog.show();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        dialog.dismiss();
    }

    @Override
    public void onStart(final Infotainment infotainment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                dialog.dismiss();
                setPlaying(infotainment, true);
            }
        });

    }

    @Override
    public void onDone(final Infotainment infotainment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlaying(infotainment, false);
            }
        });
    }

    @Override
    public void onError(final Infotainment infotainment) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                setPlaying(infotainment, false);
                dialog.dismiss();
                showErrorDialog();
            }
        });
    }

    @Override
    public void onStop() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A null infotainment marks that nothing is playing, so subclasses must accept
                // null here.
                setPlaying(null, false);
            }
        });
    }

    public abstract void onCancel();

    public abstract void showErrorDialog();

    public abstract void setPlaying(Infotainment infotainment, boolean playing);

}
