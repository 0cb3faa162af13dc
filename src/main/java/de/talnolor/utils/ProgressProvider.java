package de.talnolor.utils;

import talnolor.Connection;
import talnolor.ConSection;
import talnolor.EventDate;
import talnolor.Stop;
import talnolor.ScaleMath;
import talnolor.StopSequence;

import java.util.ArrayList;

/**
 * Provider class for the progress among a list of connection stops.
 * <p>
 * The progress is defined in such a way that at a stop the progress is
 * its index multiplied by 10000.
 */
public class ProgressProvider {

    /**
     * Last stop or transfer
     */
    public static final int LAST_INDEX = -1;

    /**
     * Records where a section's stops begin in items, so a flat item index can be mapped back to
     * its section.
     */
    public static class SectionInfo {

        /**
         * The first item index of this section.
         */
        public final int startIndex;

        /**
         * The flag given for this section.
         */
        public final boolean flag;

        public SectionInfo(int idx, boolean fl) {
            startIndex = idx;
            flag = fl;
        }

    }

    /**
     * Index within the connection points to progress
     *
     * @param index index or {@link #LAST_INDEX}
     */
    public static int indexToProgress(int index) {
        // Any negative index, including LAST_INDEX, maps to -1 rather than a negative progress;
        // index 3 gives 30000.
        return index < 0 ? -1 : index * 10000;
    }

    /**
     * Fixed at construction, so every section added later is filtered the same way.
     */
    public final boolean requireDetails;
    public final ArrayList<Stop> items = new ArrayList<>();
    public final ArrayList<SectionInfo> sections = new ArrayList<>();
    /**
     * -1 means no progress is known yet.
     */
    public int progress = -1;

    /**
     * The time base for all entries in items
     */
    public EventDate baseTime;

    /**
     * True once the progress has reached the last stop of a section
     */
    public boolean finished = false;

    /**
     * Constructs an empty ProgressProvider
     *
     * @param requireDetails true if only stops with an arrival or departureTime should be progressed
     */
    public ProgressProvider(boolean requireDetails) {
        this.requireDetails = requireDetails;
    }

    /**
     * Add a section to this ProgressProvider.
     *
     * @param section The associated StopSequence
     * @param flag    A boolean to be used by subclasses to determine further details about a section
     */
    public final synchronized void addSection(StopSequence section, boolean flag) {
        // Runs before the new stops are appended, so items.size() is still the offset at which
        // this section begins.
        updateProgress(section);

        // The start index is taken before filtering; a section whose stops are all filtered out
        // shares its start with the next one.
        sections.add(new SectionInfo(items.size(), flag));

        for (int i = 0; i < section.size(); i++) {
            Stop item = section.get(i);

            if (!requireDetails || item.getArrivalTime() != null || item.getDepartureTime() != null) {
                items.add(item);
            }
        }
        // Each section overwrites the base time, so the last one added wins unless addConnection
        // replaces it.
        baseTime = section.getDate();
    }

    /**
     * Adds a connection to this ProgressProvider.
     *
     * @param connection a connection
     */
    public void addConnection(Connection connection) {
        for (ConSection section : connection.getSections()) {
            addSection(section.getStops(), section.getHasJourney());
        }
        // Set after all sections, so the connection's departure date becomes the base for every
        // item.
        kotlinx.datetime.LocalDate departureDate = connection.getDepartureDate();
        baseTime = new EventDate(departureDate.getYear(), departureDate.getMonthNumber(), departureDate.getDayOfMonth());
    }

    /**
     * Returns the flag of the section belonging to the given index
     *
     * @return the flag of the section belonging to the given index or
     * if the index is wildly out of range, the first or last flag
     */
    public final boolean sectionFlagAt(int index) {
        // Find the last section that starts at or before index
        int section;
        // Stops at section 0 without checking it, so indexes below the first start fall back to
        // the first flag; with no sections the get below throws.
        for (section = sections.size() - 1; section > 0; section--) {
            if (((SectionInfo) sections.get(section)).startIndex <= index) {
                break;
            }
        }
        return ((SectionInfo) sections.get(section)).flag;
    }

    /**
     * Clear all data held by this ProgressProvider.
     */
    public synchronized void clear() {
        items.clear();
        sections.clear();
        progress = -1;
        finished = false;
    }

    /**
     * Updates the progress based on the given Section
     */
    public final void updateProgress(StopSequence section) {
        // A section only contributes progress when it reports both a previous stop and its own
        // progress.
        if (section.getPreviousStopIndex() >= 0 && section.getProgress() >= 0) {
            // Once a progress is known, later sections may only replace it after the earlier one
            // was finished.
            if (progress < 0 || finished) {
                progress = indexToProgress(items.size() + section.getPreviousStopIndex());
                if (progress >= 0) {
                    // Scale the section progress to the 10000 steps per stop and offset it
                    progress = ScaleMath.scale(section.getProgress(), 10000, 100, progress);
                }

                // Progress of this section's last stop; for example, 5 items already present and 4
                // stops give index 8, that is 80000.
                int max = indexToProgress(items.size() + section.size() - 1);
                finished = progress >= max;
            }
        }
    }

    /**
     * Returns the current progress, i.e. the stop index multiplied by 10000, or -1 if unknown.
     * Should be called synchronized!
     */
    public int getProgress() {
        return progress;
    }

    /**
     * Does nothing here; subclasses recompute progress in it.
     */
    public void update() {
    }


}
