/*
 * Observer that, when the tariff list changes, shows the list's quick-action external link on a
 * button by setting the link text and a click listener bound to the fragment and the link.
 */
package talnolor;

import android.widget.Button;

import de.talnolor.app.MainConfig;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.tariff.TariffList;

public final class TariffLinkObserver implements Observer2 {
    public final LocationInfoFragment fragment;
    public final Button button;

    public TariffLinkObserver(LocationInfoFragment infoFragment, Button button) {
        this.fragment = infoFragment;
        this.button = button;
    }

    public final void onChanged(Object obj) {
        TariffList tariffList = (TariffList) obj;
        MainConfig.TariffListMode TARIFF_LIST_MODE = LocationInfoFragment.TARIFF_LIST_MODE;
        LocationInfoFragment infoFragment = this.fragment;
        // getClass() acts as a null check on the fragment before the list is examined.
        infoFragment.getClass();
        // A null list or a missing link leaves the button's earlier text and listener in place.
        if (tariffList != null) {
            ExternalLink externalLink = tariffList.quickActionExternalLink;
            if (externalLink != null) {
                this.button.setText(externalLink.getText());
                // A new listener is created on each change, so the button always opens the latest
                // link.
                this.button.setOnClickListener(new ExternalLinkClickListener(infoFragment, externalLink));
            }
        }
    }
}
