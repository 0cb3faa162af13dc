package de.rendavia.mticket.fragment.login.purchase;

import android.content.Context;
import android.content.DialogInterface;
import androidx.appcompat.app.AlertDialog;

import de.tickeos.mobile.android.R;

/**
 * The dialog confirming a purchase with the stored login where no biometric prompt exists: the
 * customer confirms or cancels.
 */
public class ProductListView extends AlertDialog {

    private final LoginDialogListener listener;

    public ProductListView(Context context, final LoginDialogListener listener) {
        super(context);
        this.listener = listener;
        setTitle(R.string.tickeos_msg_fingerprint);
        setButton(BUTTON_POSITIVE, context.getString(R.string.dialog_set), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoginSuccessfull(false);
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(R.string.dialog_cancel), new OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                listener.onLoginDialogDismissed(ProductListView.this);
            }
        });
    }

    /**
     * The screen of the purchase: told whether the customer confirmed.
     */
    public interface LoginDialogListener {

        void onLoginSuccessfull(boolean rememberLogin);

        void onLoginDialogDismissed(ProductListView dialog);
    }
}
