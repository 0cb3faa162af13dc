package talnolor;

import de.talnolor.hci.model.HCIChangeTimeProfile;

import java.util.ArrayList;
import java.util.List;

/**
 * Mutable search settings. The channel and product setters take raw ArrayLists. Apply, reset and
 * clearFilters act on the whole set of options.
 */
public interface SearchOptions {
    void setBikeAllowed(boolean allowed);

    void setMaxChanges(int value);

    List<HciGisFilter> getGisFilters();

    void setJourneyFilters(List<? extends JourneyFilter> filters);

    void apply();

    void clearFilters();

    List<JourneyFilter> getJourneyFilters();

    void setDirectOnly(boolean directOnly);

    void setWalkAllowed(boolean allowed);

    void setMaxDuration(int value);

    void setMaxWalkTime(int value);

    void reset();

    void setExcludedChannels(ArrayList channels);

    void setTransferPreference(HCIChangeTimeProfile transferPreference);

    void setIncludedChannels(ArrayList channels);

    void setProducts(ArrayList products);

    void setMinTransferTime(int value);
}
