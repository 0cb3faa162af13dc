package talnolor;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the kids trip details' rows of a connection (KidsJourneyAdapter adds them): its
 * sections, the stops' formatter and whether the trip's first and last stops are marked.
 */
public final class JourneyItemBuilder {
    public final Context context;
    public final List<ConSection> sections;
    public final JourneyItemFormatter formatter;
    public final boolean markEnds = true;
    public ArrayList<LineStyleViewModel> items = new ArrayList<>();

    public JourneyItemBuilder(Context context, Connection connection) {
        this.context = context;
        this.sections = connection.getSections();
        this.formatter = new JourneyItemFormatter(context, connection.getDepartureDate());
    }

    /** The section at the index, null past the trip's sections. */
    public ConSection section(int index) {
        return index < sections.size() ? sections.get(index) : null;
    }

    /** Adds the item below the last row, joining their lines. */
    public void add(LineStyleViewModel item) {
        if (!items.isEmpty()) {
            item.setPrevious(items.get(items.size() - 1));
        }
        items.add(item);
    }
}
