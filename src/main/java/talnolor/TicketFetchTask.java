/*
 * Resolves a location from a remote id on the calling thread and reports the outcome on the UI
 * thread. A Location with only remoteId set is passed to LocationResolver. A result goes to
 * LocationFoundTask, while a TalnolorException or InterruptedException goes to LocationErrorTask.
 */
package talnolor;

import de.talnolor.android.NavigationHelper;
import de.talnolor.utils.AppUtils;

public final class TicketFetchTask implements Runnable {
    public final NavigationHelper host;
    public final String query;

    public TicketFetchTask(NavigationHelper helper, String str) {
        this.host = helper;
        this.query = str;
    }

    @Override
    public final void run() {
        String str = query;
        NavigationHelper host = this.host;
        try {
            // declare the checked exceptions caught below
            if (false) {
                throw (TalnolorException) null;
            }
            if (false) {
                throw (InterruptedException) null;
            }
            TalnolorContext talnolorContext = host.talnolorContext;
            Location.Builder builder = new Location.Builder();
            builder.remoteId = str;
            Location location = LocationResolver.resolve(talnolorContext, builder.build());
            AppUtils.runOnUiThread(new LocationFoundTask(host, location));
        } catch (TalnolorException | InterruptedException e) {
            AppUtils.runOnUiThread(new LocationErrorTask(host, e));
        }

        // Posted after either outcome of the try block, so the dialog is dismissed both on success
        // and after a caught failure.
        AppUtils.runOnUiThread(new DismissDialogTask(host));
    }
}
