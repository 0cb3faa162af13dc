package talnolor;

/**
 * Location source that always returns the location given at construction, null included, and never
 * reports loading.
 */
public final class FixedLocationHolder implements LocationSource {
    public final LocationResult location;

    public FixedLocationHolder(LocationResult locationResult) {
        this.location = locationResult;
    }

    @Override
    public final boolean isLoading() {
        return false;
    }

    @Override
    public final LocationResult getLocation() {
        return this.location;
    }
}
