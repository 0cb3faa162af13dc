package de.talnolor.utils;

import talnolor.ConnectionTime;
import talnolor.DelayUtils;
import talnolor.Stop;
import kotlinx.datetime.Instant;
import kotlinx.datetime.LocalDateTime;
import kotlinx.datetime.TimeZone;

/**
 * A progress provider that uses the time spent in a section to map the actual progress.
 */
public class TimedProgressProvider extends ProgressProvider {

    /**
     * Constructs an empty TimedProgressProvider
     * @param requireDetails true if only stops with an arrival or departureTime should be progressed
     */
    public TimedProgressProvider(boolean requireDetails) {
        super(requireDetails);
    }

    /**
     * Return the time in seconds for an item
     *
     * @param index the index to lookup
     * @param departure true returns the departure time, false returns the arrival time
     * @return time in epoch seconds or -1 if unknown
     */
    public final int getItemTimeSeconds(int index, boolean departure) {
        // index must lie within items, otherwise get throws.
        Stop item = (Stop) items.get(index);
        ConnectionTime connectionTime = departure
                ? item.getEffectiveDepartureTime()
                : item.getEffectiveArrivalTime();

        if (baseTime != null && connectionTime != null) {
            LocalDateTime time = DelayUtils.INSTANCE.toDateTime(baseTime.toDate(), connectionTime);
            // Epoch seconds fit in an int only up to the year 2038.
            return (int) (DateTimeUtilsKt.toEpochMilliseconds(time, TimeZone.Companion.currentSystemDefault()) / 1000);
        } else {
            return -1;
        }
    }

    @Override
    public void update() {
        int ret = -1;
        Instant now = DateTimeUtils.now();
        search:
        synchronized (this) {
            // With fewer than 2 items there is nothing to interpolate, so progress becomes -1.
            if (items.size() < 2) {
                break search;
            }

            // Find the first item with a departure time, we cannot use the earlier stops
            int item;

            for (item = 0; item < items.size()
                    && ((Stop) this.items.get(item)).getEffectiveDepartureTime() == null; item++);

            if (item >= items.size()) {
                // No departures found, start at the beginning
                ret = ProgressProvider.indexToProgress(0);
                break search;
            }
            // Initial values: arrival time of the first departing item
            int arrival = this.getItemTimeSeconds(item, false);

            // Progress only snaps to the start of sections whose flag is set; unflagged sections
            // stay at the last flagged start.
            int sectionStart = 0;

            int time = (int) (now.toEpochMilliseconds() / 1000);

            int nextItem;
            for (; item < this.items.size(); item = nextItem) {
                if (sectionFlagAt(item)) {
                    sectionStart = item;
                }
                ret = ProgressProvider.indexToProgress(sectionStart);

                int departure = this.getItemTimeSeconds(item, true);

                // An unknown departure gives -1 here, so it can only match through the arrival.
                if (time <= departure || time <= arrival) {
                    // Current time is before the departure or before the arrival
                    // => this is the current section
                    break search;
                }
                // The current item has a departure time, now find the next item with an arrival time
                nextItem = item + 1;
                for (; nextItem < items.size()
                        && ((Stop) this.items.get(nextItem)).getEffectiveArrivalTime() == null; nextItem++);

                if (nextItem >= this.items.size()) {
                    break;
                }

                arrival = this.getItemTimeSeconds(nextItem, false);
                // An arrival not after the departure cannot be interpolated and is skipped like a
                // stop already reached.
                if (arrival <= departure || time >= arrival) {
                    // Next item has already been reached => continue search from there
                    continue;
                }

                if (sectionFlagAt(item)) {
                    int nextProgress = ProgressProvider.indexToProgress(nextItem);

                    // Linear interpolation by time; for example, from 20000 to 30000 with 30 of 60
                    // s elapsed adds 5000.
                    ret += (time - departure)
                            * (nextProgress - ret)
                            / (arrival - departure);
                }

                break search;
            }
            // No later arrival found, the last item is reached
            ret = ProgressProvider.indexToProgress(this.items.size() - 1);
        }

        this.progress = ret;
    }
}
