package de.talnolor.hci.model;

import talnolor.HCIEventLocation;
import java.util.List;

/**
 * What the results of an event search share: the event locations found and the common block.
 */
public interface HCIServiceResult_EventSearch {
    HCICommon getCommon();

    List<HCIEventLocation> getEvtLocL();
}
