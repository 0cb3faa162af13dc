package talnolor;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import de.talnolor.home.view.HomeModuleTicketLinkListView;

/**
 * An entry of the ticket link module: it opens the address at its index of the module's
 * descriptors (haf_ticketlink_descriptors).
 */
public final class TicketLinkClickListener implements View.OnClickListener {
    public final HomeModuleTicketLinkListView view;
    public final int index;
    public final String[] addresses;

    public TicketLinkClickListener(HomeModuleTicketLinkListView view, int index, String[] addresses) {
        this.view = view;
        this.index = index;
        this.addresses = addresses;
    }

    @Override
    public void onClick(View v) {
        view.trackModuleClick();
        view.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addresses[index])));
    }
}
