/*
 * Click listener that opens the system permission settings for this app, using the context of the
 * owner's anchor view.
 */
package talnolor;

import android.content.Context;
import android.view.View;

import de.talnolor.utils.AppUtils;

public final class PermissionSettingsClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {
        View view = owner.anchorView;
        // When the anchor view or its context is null, the click does nothing.
        if (view != null) {
            Context context = view.getContext();
            if (context != null) {
                AppUtils.openSystemPermissionSettingsForApp(context);
            }
        }
    }

    public final ContactPicker owner;


    public PermissionSettingsClickListener(ContactPicker owner) {
        this.owner = owner;
    }
}
