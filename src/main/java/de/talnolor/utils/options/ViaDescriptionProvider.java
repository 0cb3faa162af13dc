/*
 * Summarizes the via stations of a trip request, each with its title and optionally its stop
 * duration, separated by dividers. Other request types or a set viaDisabled flag produce an empty
 * string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.common.R;
import de.talnolor.data.history.SmartLocationKt;
import de.talnolor.utils.OptionDescriptionProvider;
import de.talnolor.utils.StringUtils;

import talnolor.ConnectionRequest2;
import talnolor.TalnolorRequestParams;
import talnolor.Location;

public class ViaDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final ConnectionRequest2 tripOptions;
    public final boolean viaDisabled;

    public ViaDescriptionProvider(Context context, TalnolorRequestParams requestParams, boolean viaDisabled) {
        this.context = context;
        tripOptions = (requestParams instanceof ConnectionRequest2 ? (ConnectionRequest2) requestParams : null);
        this.viaDisabled = viaDisabled;
    }

    @Override
    public String getOptionsDescription() {
        if (tripOptions == null || viaDisabled)
            return "";
        StringBuilder desc = new StringBuilder();

        // Slots run from 0 up to the configured maximum; empty slots are skipped, so only filled
        // vias add text and a divider.
        for (int i = 0; i < MainConfig.INSTANCE.getMaxViaCount(); i++) {
            Location viaStation = tripOptions.getVia(i);
            if (viaStation != null) {
                if (desc.length() > 0)
                    desc.append(context.getString(R.string.haf_options_divider));
                // The title comes from the location's smart wrapper rather than its raw name.
                desc.append(context.getString(R.string.haf_via_description, SmartLocationKt.asSmart(viaStation).getTitle()));
                int viaDuration = tripOptions.getViaDuration(i);
                // The duration is appended only when the VIA_DURATION_ENABLED config flag is on
                // and the slot's duration is positive, e.g. 15 adds a formatted 15-minute text
                // after a space while 0 adds nothing.
                if (MainConfig.INSTANCE.getBoolean("VIA_DURATION_ENABLED", false) && viaDuration > 0) {
                    desc.append(" ");
                    desc.append(context.getString(R.string.haf_via_duration_description, StringUtils.formatDurationMinutes(context, viaDuration)));
                }
            }
        }
        return desc.toString();
    }
}
