/*
 * When run, replaces the fragment's shared settings with new TripRequestParams built from two
 * nulls and true.
 */
package talnolor;

public final class ResetStateRunnable implements Runnable {
    public final StationTableRequestFragment fragment;

    public ResetStateRunnable(StationTableRequestFragment stationTableRequestFragment) {
        this.fragment = stationTableRequestFragment;
    }

    @Override
    public final void run() {
        TripRequestParams searchRequestParams = new TripRequestParams(null, null, true);
        this.fragment.sharedSettings.update(searchRequestParams);
    }
}
