package de.talnolor.data;

import androidx.annotation.NonNull;

import haf.Frequency;
import haf.JourneyStyle;
import haf.Message;
import haf.StopList;

import java.util.List;

public interface Journey extends Product {

    /**
     * Style used when the journey is shown in an overview; never null.
     */
    @NonNull
    JourneyStyle getOverviewStyle();

    /**
     * Style used in the detailed view of the journey; never null.
     */
    @NonNull
    JourneyStyle getDetailStyle();

    /** All the stops of the journey. */
    StopList getAllStops();

    String getOrigin();

    String getDestination();

    /** True, if all stops data is fully loaded for this journey. */
    boolean isAllStopsAvailable();

    Frequency getFrequency();

    TalnolorDataTypes$ProblemState getProblemState();

    /** Called to determine if stop sequence data is loaded. */
    boolean hasStopSequenceLoaded();

    String getLineNumberFromContext();

    /** True, if the journey can be subscribed. */
    boolean isSubscribable();


    /**
     * List of image URLs for the journey; never null, may be empty.
     */
    @NonNull
    List<String> getImageUrls();

    /**
     * Returns the journey's handle.
     *
     * @return the journey's handle
     */
    JourneyHandle getHandle();

    /**
     * Position of the journey as a geographic point.
     */
    GeoPoint getPosition();

    /**
     * Messages are read by index in the range 0 to getMessageCount() - 1.
     */
    @Override
    Message getMessage(int index);

    @Override
    int getMessageCount();
}
