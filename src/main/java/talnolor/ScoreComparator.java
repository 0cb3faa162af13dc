/*
 * Orders StationEntry objects by the scorer's score against one fixed reference entry.
 */
package talnolor;

import java.util.Comparator;

public final class ScoreComparator implements Comparator {

    public final StationScorer scorer;
    public final StationEntry reference;

    public ScoreComparator(StationScorer scorer, StationEntry reference) {
        this.scorer = scorer;
        this.reference = reference;
    }

    @Override
    public int compare(Object left, Object right) {
        StationEntry leftStation = (StationEntry) left;
        StationEntry rightStation = (StationEntry) right;
        // Both entries are scored on every comparison; with scores 3 (left) and 5 (right),
        // Float.compare(5, 3) is positive, so the 5 sorts first.
        float leftScore = scorer.score(leftStation, reference);
        // Higher scores sort first
        return Float.compare(
                scorer.score(rightStation, reference),
                leftScore
        );
    }
}
