package de.talnolor.openid;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in of the OpenID sign-in module's login dialog (a sign-in service, not rebuilt here), which
 * the app creates by name (talnolor.OpenIdDialogFactory): a plain dialog that signs nobody in.
 */
public class OpenIdLoginDialog extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setTitle("Sign in")
                .setMessage("The sign-in service is not part of this build.")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
