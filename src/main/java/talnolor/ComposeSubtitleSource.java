/*
 * Supplies a subtitle from the station entry's journey: the destination when showDestination is
 * set, otherwise the origin.
 */
package talnolor;

import android.content.Context;

public final class ComposeSubtitleSource extends CompactEntryRenderer {
    public ComposeSubtitleSource(final Context context) {
        super(context);
    }

    @Override
    public CharSequence getSubtitle() {
        final StationTableEntry stationEntry = this.getStationEntry();

        // Without a station entry there is no subtitle, so null is returned.
        if (stationEntry != null) {
            final boolean showDestination = this.showDestination;
            final Journey2 journey = stationEntry.getJourney();
            final CharSequence s = showDestination ? journey.destination : journey.origin;
            return s;
        }

        return null;
    }
}
