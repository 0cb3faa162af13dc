package talnolor;

import static android.view.View.FOCUS_DOWN;
import static android.view.View.FOCUS_LEFT;
import static android.view.View.FOCUS_RIGHT;
import static android.view.View.FOCUS_UP;

import android.graphics.Rect;

import java.util.Comparator;

/**
 * Geometry helpers for a directional focus search.
 */
public final class FocusFinderUtil {


    /**
     * Is rect1 a better candidate than rect2 for a focus search in a particular
     * direction from a source rect?
     *
     * @param direction   the direction (up, down, left, right)
     * @param source      The source we're searching from
     * @param rect1       The candidate rectangle
     * @param rect2       The current best candidate.
     *
     * @return            Whether the candidate is the new best.
     */
    public static boolean isBetterCandidate(
            int direction,
            Rect source,
            Rect rect1,
            Rect rect2) {

        // A rect in the beam beats one outside it; if both or neither overlap, false is returned
        // and other criteria must decide.
        boolean rect1InBeam = beamsOverlap(direction, source, rect1);
        boolean rect2InBeam = beamsOverlap(direction, source, rect2);
        // rect1 can only be better if it overlaps the beam and rect2 does not
        if (rect2InBeam || !rect1InBeam) {
            return false;
        }

        // rect2 does not lie entirely in the search direction, so rect1 is better
        if (direction == FOCUS_LEFT) {
            // rect2 reaching past source.left is not wholly to the left, so the in-beam rect1 wins
            // outright; e.g. source.left 100, rect2.right 120.
            if (source.left < rect2.right) {
                return true;
            }
        } else if (direction == FOCUS_RIGHT) {
            if (source.right > rect2.left) {
                return true;
            }
        } else if (direction == FOCUS_UP) {
            if (source.top < rect2.bottom) {
                return true;
            }
        } else if (direction == FOCUS_DOWN) {
            if (source.bottom > rect2.top) {
                return true;
            }
        } else {
            throw new IllegalArgumentException(
                    "direction must be one of "
                            + "{FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }

        // for horizontal directions, overlapping the beam is enough
        if (direction == FOCUS_LEFT || direction == FOCUS_RIGHT) {
            // For left and right, an in-beam rect1 wins even when rect2 lies wholly in the
            // direction and is nearer.
            return true;
        }

        // otherwise rect1 wins if its near edge is closer than the far edge of rect2
        int edgeDistance = getEdgeDistance(direction, source, rect1);
        int farEdgeDistance;
        switch (direction) {
            case FOCUS_LEFT:
                farEdgeDistance = source.left - rect2.left;
                break;
            case FOCUS_UP:
                farEdgeDistance = source.top - rect2.top;
                break;
            case FOCUS_RIGHT:
                farEdgeDistance = rect2.right - source.right;
                break;
            case FOCUS_DOWN:
                farEdgeDistance = rect2.bottom - source.bottom;
                break;
            default:
                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
        }
        // Math.max(1, ...) keeps a zero far-edge distance usable: source.top 100 and rect2.top 100
        // give 0, so rect1 then wins only with edge distance 0.
        return edgeDistance < Math.max(1, farEdgeDistance);
    }

    /**
     * Do the "beams" w.r.t the given direction's axis of source and rect overlap?
     *
     * @param direction the direction (up, down, left, right)
     * @param source    The source we're searching from
     * @param rect      The rectangle to check
     *
     * @return whether the beams overlap
     */
    public static boolean beamsOverlap(
            int direction,
            Rect source,
            Rect rect) {
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Both comparisons are inclusive, so edges that only touch count as overlapping;
                // e.g. rect.bottom 50 and source.top 50.
                return rect.bottom >= source.top && rect.top <= source.bottom;
            case FOCUS_UP:
            case FOCUS_DOWN:
                return rect.right >= source.left && rect.left <= source.right;
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Is {@code rect} a candidate for a focus search in the given direction from {@code source}?
     *
     * @param direction the direction (up, down, left, right)
     * @param source    The source we're searching from
     * @param rect      The rectangle to check
     *
     * @return {@code true} if {@code rect} lies in the given direction of {@code source}
     */
    public static boolean isCandidate(
            int direction,
            Rect source,
            Rect rect) {
        switch (direction) {
            case FOCUS_LEFT:
                // A rect overlapping source still qualifies if both its edges lie further in the
                // search direction. Equal start edges fail, so a rect equal to source is never its
                // own candidate.
                return (source.right > rect.right || source.left >= rect.right) &&
                        source.left > rect.left;

            case FOCUS_RIGHT:
                return (source.left < rect.left || source.right <= rect.left) &&
                        source.right < rect.right;
            case FOCUS_UP:
                return (source.bottom > rect.bottom || source.top >= rect.bottom) &&
                        source.top > rect.top;
            case FOCUS_DOWN:
                return (source.top < rect.top || source.bottom <= rect.top) &&
                        source.bottom < rect.bottom;
        }

        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Distance along the search direction between the near edge of {@code source}
     * and the facing edge of {@code rect1}, never negative.
     */
    public static int getEdgeDistance(
            int direction,
            Rect source,
            Rect rect1) {
        switch (direction) {
            case FOCUS_LEFT: {
                // Clamped to 0, so overlapping rects give 0 rather than a negative gap; e.g.
                // source.left 100 and rect1.right 130 give 0.
                return Math.max(0, source.left - rect1.right);
            }
            case FOCUS_UP: {
                return Math.max(0, source.top - rect1.bottom);
            }
            case FOCUS_RIGHT: {
                return Math.max(0, rect1.left - source.right);
            }
            case FOCUS_DOWN: {
                return Math.max(0, rect1.top - source.bottom);
            }
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Distance between the centers of {@code source} and {@code rect1} across the search direction.
     */
    public static int getCenterDistance(
            int direction,
            Rect source,
            Rect rect1) {
        switch (direction) {
            case FOCUS_LEFT:
            case FOCUS_RIGHT:
                // Half sizes use integer division, so odd sizes round down: top 0 and height 5
                // give center 2.
                return Math.abs((source.top + source.height() / 2)
                        - (rect1.top + rect1.height() / 2));
            case FOCUS_UP:
            case FOCUS_DOWN:
                return Math.abs((source.left + source.width() / 2)
                        - (rect1.left + rect1.width() / 2));
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Two Rect fields are reused on every comparison, so one instance must not serve several sorts
     * at the same time.
     */
    public static final class RectPositionComparator<T> implements Comparator<T> {

        /**
         * Objects used during comparisons between rectangles.
         */
        public final Rect currentRect = new Rect();
        public final Rect otherRect = new Rect();
        public final boolean rtl;

        public final BoundsAdapter orderProvider;

        public RectPositionComparator(boolean rtl, BoundsAdapter orderProvider) {
            this.rtl = rtl;
            this.orderProvider = orderProvider;
        }

        /**
         * Orders nodes by their bounds: top edge first, then the start edge
         * (mirrored for right-to-left), then the bottom edge, then the end edge.
         *
         * @param first  The first node.
         * @param second The second node.
         *
         * @return -1 if the first element is positioned before the second element; 0 if
         *         the first element is positioned at the same position as the second element;
         *         1 if the first element is positioned after the second element.
         */
        @Override
        public final int compare(T first, T second) {
            ((NodeInfoCompat) first).getBounds(currentRect);
            ((NodeInfoCompat) second).getBounds(otherRect);
            // Only the top and bottom tests ignore rtl; in right-to-left the larger left or right
            // edge sorts first. Elements must be NodeInfoCompat despite the generic T, or the cast
            // throws ClassCastException.
            if (currentRect.top < otherRect.top) {
                return -1;
            } else if (currentRect.top > otherRect.top) {
                return 1;
            } else if (currentRect.left < otherRect.left) {
                return rtl ? 1 : -1;
            } else if (currentRect.left > otherRect.left) {
                return rtl ? -1 : 1;
            } else if (currentRect.bottom < otherRect.bottom) {
                return -1;
            } else if (currentRect.bottom > otherRect.bottom) {
                return 1;
            } else if (currentRect.right < otherRect.right) {
                return rtl ? 1 : -1;
            } else if (currentRect.right > otherRect.right) {
                return rtl ? -1 : 1;
            } else {
                return 0;
            }
        }
    }

}
