/*
 * Option entry that opens season ticket management when the backend licenses it, visible for every
 * auth type. Tapping pushes a SeasonTicketManagementFragment through the hosting TickeosActivity's
 * fragment manager.
 */
package de.rendavia.mticket.options.items;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.seasonticketmanagement.SeasonTicketManagementFragment;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class SeasonTicketManagementOptionItem extends BaseOptionItem {

    @Override
    public boolean isRequiredLicenceActive(Backend backend) {

        return backend.isSeasonTicketManagementLicensed();
    }

    @Override
    public void onAction(BaseOptionFragment fragment) {

        // Any host other than a TickeosActivity, including a null activity, raises
        // IllegalStateException before the cast.
        if (!(fragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }

        ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                .showFragment(new SeasonTicketManagementFragment(), null, 0, null, true,
                        "SeasonTicketManagementFragment", -1
                );
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {

        return true;
    }

}
