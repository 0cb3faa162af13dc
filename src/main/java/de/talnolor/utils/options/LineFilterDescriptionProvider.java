/*
 * Describes a trip request's line filter as a mode word, a label and the filtered line names;
 * other request types or an empty line list give an empty string.
 */
package de.talnolor.utils.options;

import android.content.Context;

import de.talnolor.common.R;
import de.talnolor.utils.ByteArrayTools;
import de.talnolor.utils.OptionDescriptionProvider;

import talnolor.ConnectionRequest2;
import talnolor.TalnolorRequestParams;

public class LineFilterDescriptionProvider implements OptionDescriptionProvider {

    public final Context context;
    public final ConnectionRequest2 tripOptions;

    public LineFilterDescriptionProvider(Context context, TalnolorRequestParams requestParams) {
        this.context = context;
        tripOptions = (requestParams instanceof ConnectionRequest2 ? (ConnectionRequest2) requestParams : null);
    }

    @Override
    public String getOptionsDescription() {
        if (tripOptions == null || tripOptions.getLines().isEmpty())
            return "";
        StringBuilder desc = new StringBuilder();
        // getIncludeLines picks between the inclusive and the exclusive wording for the leading
        // word, and the label follows after a space.
        desc.append(tripOptions.getIncludeLines() ? context.getString(R.string.haf_option_line_filter_inclusive) : context.getString(R.string.haf_option_line_filter_exclusive));
        desc.append(" ");
        desc.append(context.getString(R.string.haf_option_line_filter_label));
        desc.append(" ");
        // The line collection is copied into a String array so it can be passed to
        // ByteArrayTools.toString together with the comma separator.
        desc.append(ByteArrayTools.toString(tripOptions.getLines().toArray(new String[0]), ","));
        return desc.toString();
    }
}
