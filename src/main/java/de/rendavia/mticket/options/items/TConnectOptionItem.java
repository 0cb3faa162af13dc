/*
 * Option entry that opens the T-Connect screen. It requires both the Connect and native login
 * licences and is shown only for user/password or authorization sessions. Tapping pushes a
 * TConnectFragment with no tag through the hosting TickeosActivity's fragment manager.
 */
package de.rendavia.mticket.options.items;

import de.rendavia.mticket.TickeosActivity;
import de.rendavia.mticket.backend.structure.Backend;
import de.rendavia.mticket.fragment.tconnect.TConnectFragment;
import de.rendavia.mticket.options.BaseOptionFragment;
import de.rendavia.mticket.session.MobileShopAuthType;

public class TConnectOptionItem extends BaseOptionItem {

    @Override
    public boolean isRequiredLicenceActive(Backend backend) {

        return backend.isConnectLicensed() && backend.isNativeLoginLicensed();
    }

    @Override
    public boolean isVisible(MobileShopAuthType authType) {

        return authType == MobileShopAuthType.USER_PASSWORD || authType == MobileShopAuthType.AUTHORIZATION;
    }

    @Override
    public void onAction(BaseOptionFragment fragment) {

        // Fails with IllegalStateException unless hosted by a TickeosActivity.
        if (!(fragment.getActivity() instanceof TickeosActivity)) {
            throw new IllegalStateException("couldn't perform action without TickeosActivity");
        }

        ((TickeosActivity) fragment.getActivity()).getEosFragmentManager().showFragment(new TConnectFragment(), null, 0, null, true, null, -1);
    }
}
