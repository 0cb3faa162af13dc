/*
 * Click handler for the contact-permission info control. It first records that the user closed the
 * permission info, then opens ContactPermissionInfoDialog.
 */
package talnolor;

import android.view.View;

import androidx.fragment.app.Fragment;

import de.talnolor.utils.ContactPermissionUtils;

public final class ContactPermissionInfoClick implements View.OnClickListener {
    public final LocationSearchScreen fragment;

    public ContactPermissionInfoClick(LocationSearchScreen locationSearchScreen) {
        this.fragment = locationSearchScreen;
    }

    @Override
    public final void onClick(View view) {
        Fragment fragment = this.fragment;
        ContactPermissionUtils.Companion.setUserClosedPermissionInfo(true);
        // The dialog is shown through the screen's parent fragment manager; the null tag leaves it
        // without a tag for later lookup.
        new ContactPermissionInfoDialog().show(fragment.getParentFragmentManager(), (String) null);
    }
}
