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

    // The trip search request's settings that the request options builder fills in from the
    // request (its via and anti-via stops, transfer and walking settings) and from the options
    // (journey filters and excluded attributes), then applyDefaults and finish.

    void setAntiViaStops(List<AntiViaLocation> stops);

    void setViaStops(List<ViaLocation> stops);

    List<JourneyFilter> getFilters();

    void setFilters(List<JourneyFilter> filters);

    List<FilterOption> getExcludedAttributes();

    void setExcludedAttributes(List<FilterOption> attributes);

    void setTransferSettings(TransferSettings settings);

    void setWalkSettings(List<HciGisFilter> settings);

    void applyDefaults();

    void finish();

    // The transfer settings the trip search options set from the selected request options.

    boolean getLowCost();

    void setLowCost(boolean lowCost);

    int getMinChangeTime();

    void setMinChangeTime(int minutes);

    int getChangeSpeed();

    void setChangeSpeed(int percent);

    int getAdditionalChangeTime();

    void setAdditionalChangeTime(int minutes);

    int getMaxChangeCount();

    void setMaxChangeCount(int count);

    void setUnsharpSearch();

    HCIChangeTimeProfile getTransferPreference();
}
