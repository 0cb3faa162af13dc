/*
 * Shows an option row, visible only when no user is logged in, whose checkbox controls whether
 * personal data from an unregistered purchase is kept for prefilling. The checked state lives in
 * shared preferences under UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA. mChecked is a
 * cached copy, read in the constructor and again in update(). onAction writes the inverted value
 * and asks the parent fragment to refresh its list.
 */
package de.rendavia.mticket.options.items;

import android.content.Context;

import de.rendavia.mticket.common.SharedPrefUtils;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.sharedprefs.MobileShopAuthType;
import de.rendavia.mticket.sharedprefs.MobileShopPrefKey;
import de.rendavia.mticket.sharedprefs.MobileShopAuthUtils;
import de.tickeos.mobile.android.R;

public class CheckBoxItemSavePersonalData extends BaseOptionItem
{
    private static final String TAG = "CheckBoxItemSavePersonalData";

    /**
     * Cached copy of the preference; it defaults to false when the key has never been written.
     */
    private boolean mChecked;

    public CheckBoxItemSavePersonalData(Context context)
    {
        super(context, context.getString(R.string.prefill_customer_data_at_unregistered_purchase_info_options_text),
                context.getString(R.string.prefill_customer_data_at_unregistered_purchase_info_options_footer));

        // Set values from shared preferences
        mChecked = SharedPrefUtils.getBoolean(getContext(),
                MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
    }

    @Override
    public boolean isVisible(final MobileShopAuthType authType)
    {
        // The authType argument is ignored; visibility depends only on the login state stored for
        // this context.
        return !MobileShopAuthUtils.isLoggedIn(getContext());
    }

    @Override
    public void onAction(BaseOptionFragment parent)
    {
        // mChecked is not changed in this method; it changes only when update() rereads the
        // preference. Turning the option off also clears the stored prefill fields, so no saved
        // field data is left behind.
        if (mChecked)
        {
            SharedPrefUtils.setBoolean(getContext(),
                    MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, Boolean.valueOf(false));
            SharedPrefUtils.setString(getContext(), MobileShopPrefKey.UNREGISTERED_CUSTOMER_FIELDS_FOR_PREFILL,
                    (String) null);
            parent.refreshList();
        }
        else
        {
            SharedPrefUtils.setBoolean(getContext(),
                    MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, Boolean.valueOf(true));

            parent.refreshList();
        }
    }

    @Override
    public void update()
    {
        mChecked =
                SharedPrefUtils.getBoolean(getContext(),
                        MobileShopPrefKey.UNREGISTERED_CUSTOMER_CHECKBOX_PREFILL_PERSONALDATA, false);
    }

    /**
     * Maps the cached flag onto the list's checkbox codes; a preference that was never written
     * reads false and so yields 1.
     */
    @Override
    public int getCheckboxState()
    {
        // 2 = checked, 1 = unchecked
        if (mChecked)
        {
            return 2;
        }
        return 1;
    }
}
