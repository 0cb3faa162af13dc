/*
 * Holds one JourneyRepository reference, set once at construction.
 */
package talnolor;

public final class RepositoryHolder {
    public final JourneyRepository repository;

    public RepositoryHolder(JourneyRepository journeyRepository) {
        this.repository = journeyRepository;
    }
}
