/*
 * Checks whether any section of a connection is active and, if setting 1 is enabled and the screen
 * has request params, posts an UpdateSaveButtonTask to the UI thread.
 */
package talnolor;

import de.talnolor.utils.AppUtils;

import java.util.Collection;
import java.util.Iterator;

public final class UpdateSaveStateTask implements Runnable {

    public final Connection list;

    public final ConnectionDetailsScreen view;

    public UpdateSaveStateTask(Connection connection, ConnectionDetailsScreen connectiondetailsscreen) {
        list = connection;
        view = connectiondetailsscreen;
    }

    @Override
    public final void run() {
        // true as soon as one section of the connection is active
        boolean flag = false;
        search:
        {
            Iterable iterable = list.sections;
            // Empty collections skip iteration entirely; other iterables are always walked, and
            // the walk stops at the first active section.
            if (!(iterable instanceof Collection) || !((Collection)iterable).isEmpty())
            {
                for (Iterator iterator = iterable.iterator(); iterator.hasNext();)
                    if (((ConSection)iterator.next()).isActive())
                    {
                        flag = true;
                        break search;
                    }

            }
        }
        // All three conditions must hold; the section scan runs first, even when the setting is
        // off.
        if (AppSettings.current.isEnabled(1) && view.requestParams != null && flag)
            AppUtils.runOnUiThread(new UpdateSaveButtonTask(list, view));
    }
}
