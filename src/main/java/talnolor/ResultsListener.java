package talnolor;

import java.util.List;

/**
 * Callback that receives a list of location entries through onResultsChanged.
 */
public interface ResultsListener extends BaseResultListener {
    void onResultsChanged(List<LocationEntry> list);
}
