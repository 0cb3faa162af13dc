/*
 * Describes the direction restriction of a trip request by naming its first direction location;
 * other request types, or a request with no directions, give an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.TalnolorRequestParams;
import talnolor.Location;
import talnolor.TripRequestParams;

import java.util.List;

public class DirectionDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final TripRequestParams directionOptions;

    public DirectionDescriptionProvider(Context context, TalnolorRequestParams requestParams) {
        this.context = context;
        directionOptions = (requestParams instanceof TripRequestParams ? (TripRequestParams) requestParams : null);
    }

    @Override
    public String getOptionsDescription() {
        if (directionOptions == null)
            return "";
        List<Location> directions = directionOptions.getDirections();
        if (directions.isEmpty())
            return "";
        // Only the first entry is named; any further directions in the list do not appear in the
        // text.
        return context.getString(R.string.haf_direction_description, directions.get(0).getName());
    }
}
