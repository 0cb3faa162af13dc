/*
 * Orders saved connection history items so that connections not yet expired come before expired
 * ones. Unexpired connections run in ascending order of arrival, then departure, while expired
 * ones run in descending order of departure, then arrival, so the most recent past trip comes
 * first. Remaining ties fall back to an alphanumeric comparison of the arrival location names and
 * then the departure location names.
 */
package de.talnolor.data.history;

import de.talnolor.utils.comparison.AlphanumComparator;

import talnolor.Connection;
import talnolor.DelayUtils;

import java.util.Comparator;

public class ConnectionHistoryComparator implements Comparator<HistoryItem<Connection>> {

    /**
     * Departure names are compared only on a tie of arrival names, e.g. two trips to the same
     * place sort by where they start.
     */
    public static int compareByLocations(Connection con1, Connection con2) {
        String cons1Location = con1.getArrivalLocation().getLocation().getName();
        String cons2Location = con2.getArrivalLocation().getLocation().getName();
        int cmp = new AlphanumComparator().compare(cons1Location, cons2Location);
        if (cmp == 0) {
            cons1Location = con1.getDepartureLocation().getLocation().getName();
            cons2Location = con2.getDepartureLocation().getLocation().getName();
            cmp = new AlphanumComparator().compare(cons1Location, cons2Location);
        }
        return cmp;
    }

    @Override
    public int compare(HistoryItem<Connection> item1, HistoryItem<Connection> item2) {
        // Only ConnectionHistoryItem instances can be checked for expiry, so any pair containing
        // another kind of item compares as equal (0).
        if (item1 instanceof ConnectionHistoryItem && item2 instanceof ConnectionHistoryItem) {
            ConnectionHistoryItem cHI1 = (ConnectionHistoryItem) item1;
            ConnectionHistoryItem cHI2 = (ConnectionHistoryItem) item2;
            int returnCompare;

            boolean isExpired1 = cHI1.isExpired();
            boolean isExpired2 = cHI2.isExpired();

            if (isExpired1) {
                if (!isExpired2) {
                    return 1; // non-expired trips are always first
                }
                // if both are expired: compare backwards
                Connection cons1 = cHI1.getData();
                Connection cons2 = cHI2.getData();
                // Negated so that later departures sort first: departures 09:00 and 08:00 give a
                // positive raw compare, which becomes negative and puts the 09:00 trip first. Each
                // time is placed on its connection's departure date.
                returnCompare = -DelayUtils.toDateTime(cons1.getDepartureDate(), cons1.getDepartureLocation().getDepartureTime()).compareTo(DelayUtils.toDateTime(cons2.getDepartureDate(), cons2.getDepartureLocation().getDepartureTime()));
                if (returnCompare == 0) {
                    returnCompare = -DelayUtils.toDateTime(cons1.getDepartureDate(), cons1.getArrivalLocation().getArrivalTime()).compareTo(DelayUtils.toDateTime(cons2.getDepartureDate(), cons2.getArrivalLocation().getArrivalTime()));
                }
                if (returnCompare == 0) {
                    returnCompare = compareByLocations(cons1, cons2);
                }
            } else if (isExpired2) {
                return -1; // non-expired trips are always first
            } else {
                Connection cons1 = cHI1.getData();
                Connection cons2 = cHI2.getData();
                // Unexpired trips sort by arrival time placed on the departure date, so the one
                // arriving soonest is listed first.
                returnCompare = DelayUtils.toDateTime(cons1.getDepartureDate(), cons1.getArrivalLocation().getArrivalTime()).compareTo(DelayUtils.toDateTime(cons2.getDepartureDate(), cons2.getArrivalLocation().getArrivalTime()));
                if (returnCompare == 0) {
                    returnCompare = DelayUtils.toDateTime(cons1.getDepartureDate(), cons1.getDepartureLocation().getDepartureTime()).compareTo(DelayUtils.toDateTime(cons2.getDepartureDate(), cons2.getDepartureLocation().getDepartureTime()));
                }
                if (returnCompare == 0) {
                    returnCompare = compareByLocations(cons1, cons2);
                }
            }
            return returnCompare;
        }
        return 0;
    }
}
