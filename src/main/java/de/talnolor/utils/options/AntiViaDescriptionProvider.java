/*
 * Builds a one-line summary of the stations a trip request avoids, for display among the option
 * descriptions; any request that is not a ConnectionRequest2 yields an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.ConnectionRequest2;
import talnolor.TalnolorRequestParams;
import talnolor.Location;

public class AntiViaDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final ConnectionRequest2 tripOptions;

    public AntiViaDescriptionProvider(Context context, TalnolorRequestParams requestParams) {
        this.context = context;
        // Any other request type leaves this null, which getOptionsDescription treats as having
        // nothing to describe.
        tripOptions = (requestParams instanceof ConnectionRequest2 ? (ConnectionRequest2) requestParams : null);
    }

    @Override
    public String getOptionsDescription() {
        if (tripOptions == null)
            return "";
        StringBuilder desc = new StringBuilder();
        // Scans every anti-via slot up to the configured maximum and skips empty ones, so with
        // slots 0 and 2 set the result is entry 0, a divider, then entry 2, with no leading or
        // trailing divider.
        for (int i = 0; i < MainConfig.INSTANCE.getMaxAntiViaCount(); i++) {
            Location avoidedStation = tripOptions.getAntiVia(i);
            if (avoidedStation != null) {
                if (desc.length() > 0)
                    desc.append(context.getString(R.string.haf_options_divider));
                desc.append(context.getString(R.string.haf_anti_via_description, avoidedStation.getName()));
            }
        }
        return desc.toString();
    }
}
