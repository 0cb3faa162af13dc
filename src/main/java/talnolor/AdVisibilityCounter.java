/*
 * Counts how often each ad is seen and records when tracking started, running on the tracker's
 * worker thread and writing straight into the tracker's shared maps. The first run on an empty map
 * stores the tracker-wide first exposure time. A known ad only has its count raised. A new ad is
 * added with a count of 1 and its own start time, unless 100 distinct ads are already tracked.
 */
package talnolor;

public final class AdVisibilityCounter implements Runnable {
    public final String adId;
    public final AdExposureTracker tracker;
    public final long timestamp;

    public AdVisibilityCounter(AdExposureTracker tracker, String adId, long timestamp) {
        this.adId = adId;
        this.timestamp = timestamp;
        this.tracker = tracker;
    }

    @Override // java.lang.Runnable
    public final void run() {
        AdExposureTracker tracker = this.tracker;
        tracker.checkOnWorkerThread();
        String string = this.adId;
        Preconditions.checkNotEmpty(string);
        ArrayMapCompat counts = tracker.adCounts;
        boolean isEmpty = counts.isEmpty();
        long j = this.timestamp;
        // An empty map means this is the first ad, so its timestamp becomes the tracker-wide
        // start. A rejected ad cannot reach this point with an empty map.
        if (isEmpty) {
            tracker.firstExposureTime = j;
        }
        Integer count = (Integer) tracker.adCounts.get(string);
        // Example: counts {"a"=2} and adId "a" gives {"a"=3}; the start time stored for "a" stays
        // as it was.
        if (count != null) {
            tracker.adCounts.put(string, Integer.valueOf(count.intValue() + 1));
            return;
        }
        if (tracker.adCounts.size >= 100) {
            tracker.getMonitor().warning.log("Too many ads visible");
            return;
        }
        tracker.adCounts.put(string, 1);
        tracker.adStartTimes.put(string, Long.valueOf(j));
    }
}
