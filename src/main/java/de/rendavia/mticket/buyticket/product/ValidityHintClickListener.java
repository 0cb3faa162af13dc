/*
 * Dialog button listener that turns off the validity hint by storing false under
 * SHOW_VALIDITY_HINT in the mobile shop preferences.
 */
package de.rendavia.mticket.buyticket.product;

import android.content.DialogInterface;

import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

public final class ValidityHintClickListener implements android.content.DialogInterface.OnClickListener {
    private final ProductFragment fragment;

    public ValidityHintClickListener(final ProductFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // When the fragment is no longer attached to an activity, no context is available and the
        // preference stays unchanged.
        if (fragment.getActivity() != null) {
            MobileShopPrefs.setValue(fragment.getActivity().getApplicationContext(), MobileShopPrefKey.SHOW_VALIDITY_HINT, Boolean.FALSE);
        }
    }
}
