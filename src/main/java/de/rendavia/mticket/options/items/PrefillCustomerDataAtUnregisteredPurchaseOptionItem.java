/*
 * Checkbox entry for guests that turns prefilling of personal data at unregistered purchase on or
 * off. update reads the stored flag into mChecked. onAction writes the opposite flag as a string,
 * then asks the fragment to refresh this item's group. It is visible only when the customer is not
 * registered, whatever the auth type.
 */
package de.rendavia.mticket.options.items;

import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;
import de.rendavia.mticket.session.SessionManager;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopPrefs;

public class PrefillCustomerDataAtUnregisteredPurchaseOptionItem extends BaseOptionItem {

    private static final String TAG = "PrefillCustomerDataAtUnregisteredPurchaseOptionItem";

    /**
     * Cached checkbox state, changed only by update; onAction inverts the value from the last
     * update, not a fresh read.
     */
    private boolean mChecked;

    @Override
    public int getCheckboxState() {

        return mChecked ? CHECK_CHECKED : CHECK_UNCHECKED;
    }

    @Override
    public boolean isRequiredLicenceActive(Backend backend) {

        return backend.isGuestCheckoutLicensed() && backend.isPrefillCustomerDataGuestCheckoutLicensed();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {

        return !SessionManager.isRegisteredCustomer(getContext());
    }

    @Override
    public void onAction(BaseOptionFragment fragment) {

        // Turning the option off also clears the stored prefill fields; turning it on stores only
        // the flag.
        if (mChecked) {
            MobileShopPrefs.putString(getContext(),
                    MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA,
                    String.valueOf(false)
            );
            MobileShopPrefs.putString(getContext(), MobileShopPrefKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL, null);
        } else {
            MobileShopPrefs.putString(getContext(),
                    MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA,
                    String.valueOf(true)
            );
        }
        // mChecked is not changed here, so the new state appears only after update runs again.
        fragment.refreshListItemGroup(this);
    }

    @Override
    public void update() {

        // Defaults to unchecked when the preference has never been written.
        mChecked = MobileShopPrefs.getBoolean(getContext(),
                MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA,
                false
        );
    }
}
