package talnolor;

/**
 * A state value class that carries navigation progress details.
 */
public final class NavigationProgress {

    /** Indicates whether navigation has been started. */
    public final boolean started;

    /** The currently navigated section. */
    public final int currentSection;

    /** The currently navigated stop within the section. */
    public final int currentStop;

    /**
     * Creates a new NavigationProgress.
     *
     * @param started Whether the navigation has been started
     * @param currentSection Currently navigated section.
     * @param currentStop Currently navigated stop within the section.
     */
    public NavigationProgress(boolean started,
                              int currentSection,
                              int currentStop) {
        this.started = started;
        this.currentSection = currentSection;
        this.currentStop = currentStop;
    }

    /**
     * Value equality over all three fields; hashCode below uses the same fields.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof NavigationProgress)) return false;
        NavigationProgress that = (NavigationProgress) o;
        if (this.started != that.started) return false;
        if (this.currentSection != that.currentSection) return false;
        return this.currentStop == that.currentStop;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, from started through currentSection to
        // currentStop; keep this in step with equals.
        int result = Boolean.hashCode(this.started) * 31;
        result = HashCodes.combine(this.currentSection, result, 31);
        return Integer.hashCode(this.currentStop) + result;
    }

    @Override
    public final String toString() {
        return "NavigationProgress(started="
                + this.started
                + ", currentSection="
                + this.currentSection
                + ", currentStop="
                + this.currentStop
                + ")";
    }
}
