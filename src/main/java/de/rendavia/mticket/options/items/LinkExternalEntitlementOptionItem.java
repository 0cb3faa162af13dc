/*
 * Option entry that opens the screen for linking an external entitlement. It needs the backend
 * licence and is shown only for user/password or authorization sessions. Tapping pushes a
 * LinkExternalEntitlementFragment through the hosting TickeosActivity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.linkexternal.LinkExternalEntitlementFragment;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class LinkExternalEntitlementOptionItem extends BaseOptionItem {

    @Override
    public boolean isRequiredLicenceActive(Backend backend) {

        return backend.isLinkExternalEntitlementLicensed();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {

        return authType == MobileShopAuthType.USER_PASSWORD || authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(BaseOptionFragment fragment) {

        // The cast below requires a TickeosActivity; any other host, or a null activity when
        // detached, raises IllegalStateException instead of failing inside the cast.
        if (!(fragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform action without TickeosActivity!");
        }

        ((TickeosActivity) fragment.getActivity()).getEosFragmentManager()
                .showFragment(new LinkExternalEntitlementFragment(), null, 0, null, true, "LinkExternalEntitlementFragment", -1);
    }
}
