package de.talnolor.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.PriorityQueue;

/**
 * Computes the section widths of a bar graph. The widths should be roughly proportional to the
 * section durations while leaving room for the decoration and the label of each section.
 * <p>
 * Each section has one or more candidate widths. The candidates are combined by a best-first
 * search over partial solutions, which accumulates penalties defined by the rating parameters
 * and returns the solution with the lowest penalty.
 */
public class BarGraphCalculator
{
    /** Interface for providing the sizes of the various sections. */
    public interface MetricsProvider
    {
        /** Returns the total width available */
        int getTotalWidth();

        /** Returns the number of sections for which sizes should be assigned */
        int getSectionCount();

        /** Returns the duration of the specified section */
        int getDuration( int sectionIndex );

        /** Returns the decoration width of the specified section, or zero if it has none */
        int getDecorationWidth( int sectionIndex );

        /** Returns the width needed to show the label of the specified section */
        int getLabeledWidth( int sectionIndex );

        /** Returns the total duration of all sections */
        int getTotalDuration();

        /** Returns the minimum width of any section */
        int getSectionMinWidth();
    }

    /** Interface for providing rating parameters to the section calculation */
    public interface RatingParameters
    {
        /** Returns the penalty of a section width that's less than its decoration width */
        int getOverlapPenalty();

        /** Returns the penalty for a section whose label does not fit */
        int getNoLabelPenalty();

        /** Returns the weight of the penalty for section widths not following the order of their durations.
         *
         * The value 0 disables this penalty.
         */
        int getNonMonotonicPenalty();

        /** Returns the weight of the penalty for a section width not proportional to its duration */
        int getSectionNonProportionalPenalty();

        /** Returns the weight of the penalty for the remaining width not proportional to the remaining duration */
        int getGlobalNonProportionalPenalty();

        /** Returns true if the label of the last section may overlap. */
        boolean isOverlappingLastLabelAllowed();
    }

    /**
     * A candidate width for a section
     */
    public class SectionCandidate
    {
        /** Index into the list of request sections */
        public final int sectionIndex;
        /** Duration of section */
        public final int duration;
        /** Proposed width of this section */
        public final int width;
        /** Must be rendered as a tile with label */
        public final boolean labelled;

        public SectionCandidate( int sectionIndex, int duration, int width, boolean labelled )
        {
            this.duration = duration;
            this.sectionIndex = sectionIndex;
            this.labelled = labelled;
            this.width = width;
        }
    }

    /**
     * A link of a partial solution: assigns a width to one section and points to the previous link.
     * The root link has index and candidatePos both set to -1.
     */
    public class SectionLink
    {
        /** Index into this.sectionCandidates, -1 for root */
        public final int candidatePos;
        /** Section index of this link, or -1 for root */
        public final int index;
        /** Link to previous tile */
        public final SectionLink previous;
        /** Width of this section */
        public int width;
        /** The total width minus the widths assigned so far */
        public final int remainingWidth;
        /** The total duration minus the durations of the visited sections */
        public final int remainingDuration;
        /** Mask of unvisited sections */
        public final BitSet unvisited;
        /**
         * Total accumulated badness for the entire solution <i>ending</i> at this link.
         * The badness of the entire graphs is the badness of its ending link. This is
         * not to be confused with the badness of this link.
         */
        public int badness;

        public final int computePenalty( float physicalWidth, float provisionalWidth, int ratingFactor )
        {
            // No penalty while the physical width is at least the provisional one; only the
            // shortfall counts.
            if ( physicalWidth >= provisionalWidth )
                return 0;
            // A zero base would divide by zero, so the result saturates; addPenalty keeps the sum
            // capped.
            if ( physicalWidth == 0 ) return Integer.MAX_VALUE;  // Any cost is too expensive

            float relativeOverlap = ( provisionalWidth - physicalWidth ) / physicalWidth;
            // Example: physical 10, provisional 15, factor 100 gives an overlap of 0.5 and a
            // penalty of 25.
            int result = (int) ( relativeOverlap * relativeOverlap * ratingFactor );  // f(x) = ax^2, where x is the relative overlap
            return result;
        }

        /** Returns the penalty for the remaining width not matching the remaining duration. */
        public final int getGlobalPenalty()
        {
            // Only meaningful on a complete solution, where this is what is left after all
            // sections; zero or negative means no penalty.
            int usedDuration = remainingDuration;
            if ( usedDuration <= 0 ) return 0;
            int ratingFactor = ratingParameters.getGlobalNonProportionalPenalty();
            return getProportionalPenalty( usedDuration, remainingWidth, ratingFactor );
        }

        /** Returns the penalty for the width order differing from the duration order
         * compared to the neighbouring sections in duration order.
         */
        public final int getMonotonicityPenalty()
        {
            if ( ratingParameters.getNonMonotonicPenalty() == 0 ) return 0;

            int result = 0;

            // Sections are compared only with their direct neighbours in duration order, not with
            // every other section.
            int previousSectionIndex = previousSection[index];
            if ( previousSectionIndex >= 0 )
                result += getOrderPenalty( previousSectionIndex );

            int nextSectionIndex = BarGraphCalculator.this.nextSection[index];
            if ( nextSectionIndex >= 0 )
                result += getOrderPenalty( nextSectionIndex );

            return result;
        }

        public final int getOrderPenalty( int otherIndex )
        {
            if ( metrics.getDuration( index ) == metrics.getDuration( otherIndex ) ) return 0;  // Trivially same slope

            if ( unvisited.get( otherIndex ) ) return 0;  // Other section is not assigned yet

            // Walks back through this partial solution to find the width chosen for the other
            // section.
            SectionLink relevantCandidatePos = previous;
            while ( relevantCandidatePos != null )
            {
                if ( relevantCandidatePos.index == otherIndex )
                    break;
                relevantCandidatePos = relevantCandidatePos.previous;
            }
            if ( relevantCandidatePos == null )
                return 0;

            final SectionLink relevantCandidate = relevantCandidatePos;
            boolean otherIsShorter = metrics.getDuration( otherIndex ) < metrics.getDuration( index );
            int ownWidth = width, otherWidth = relevantCandidate.width;
            if ( ( otherIsShorter && otherWidth <= ownWidth ) || ( !otherIsShorter && otherWidth >= ownWidth ) )
                return 0;  // Order is monotonic

            RatingParameters rp = ratingParameters;
            if ( otherIsShorter )
            {
                // Check that: ownLineSlope < otherLineSlope
                // The slope is computed as the ratio between line width and line duration
                return computePenalty( (float) ownWidth / Math.max( metrics.getDuration( index ), 1 ), (float) otherWidth / Math.max( metrics.getDuration( relevantCandidate.index ), 1 ), rp.getNonMonotonicPenalty() );
            }
            else
            {
                // Check that: otherLineSlope < ownLineSlope
                return computePenalty( (float) otherWidth / Math.max( metrics.getDuration( relevantCandidate.index ), 1 ), (float) ownWidth / Math.max( metrics.getDuration( index ), 1 ), rp.getNonMonotonicPenalty() );
            }
        }

        /** Returns the penalty for the used width differing from the width proportional to the used duration,
         * which is at least the minimum section width.
         */
        public final int getProportionalPenalty( int usedDuration, int usedWidth, int ratingFactor )
        {
            // Integer arithmetic: total width 300, used duration 10, total 60 gives 50, raised to
            // minSectionWidth if smaller.
            int idealWidth = Math.max( minSectionWidth, metrics.getTotalWidth() * usedDuration / totalDuration );
            // Summing both directions penalizes widths that are too narrow and too wide
            // symmetrically.
            return computePenalty( idealWidth, usedWidth, ratingFactor )
                    + computePenalty( usedWidth, idealWidth, ratingFactor );
        }

        public final int getLastLabelPenalty()
        {
            if ( !ratingParameters.isOverlappingLastLabelAllowed() )
                return 0;

            SectionLink link = this;
            // Called only on complete solutions, so the last section is always found on this
            // chain.
            while ( link.index != metrics.getSectionCount() - 1 )
                link = link.previous;
            // The last label may use any width left over at the end; the penalty applies only if
            // even that is not enough.
            return !overflowing && link.width + remainingWidth < metrics.getLabeledWidth( link.index )
                    ? ratingParameters.getNoLabelPenalty()
                    : 0;
        }

        public final int getUnlabeledPenalty()
        {
            if ( overflowing )
                return 0;

            // When last-label overlap is allowed, that section is judged later in
            // getLastLabelPenalty instead.
            if ( ratingParameters.isOverlappingLastLabelAllowed() && index == metrics.getSectionCount() - 1 )
                return 0;  // Don't care about overlap

            int h = metrics.getLabeledWidth( index );
            return width < h
                    ? ratingParameters.getNoLabelPenalty()
                    : 0;
        }

        public final void addPenalty( int penalty )
        {
            // Saturates at Integer.MAX_VALUE rather than overflowing to a negative badness.
            badness = Integer.MAX_VALUE - penalty >= badness ? badness + penalty : Integer.MAX_VALUE;
        }

        /** Root constructor */
        public SectionLink()
        {
            this.index = -1;
            this.candidatePos = -1;
            this.previous = null;
            this.badness = 0;
            this.remainingDuration = metrics.getTotalDuration();
            this.remainingWidth = metrics.getTotalWidth();
            this.unvisited = new BitSet( metrics.getSectionCount() );
            // All sections start unvisited; the search finishes when this set is empty.
            this.unvisited.set( 0, metrics.getSectionCount() );
        }

        public SectionLink( SectionLink previous, int candidatePos, int candidateWidth )
        {
            this.previous = previous;
            this.candidatePos = candidatePos;
            this.index = BarGraphCalculator.this.sectionCandidates[candidatePos].sectionIndex;
            // Each link owns its own copy so branches of the search do not share state.
            this.unvisited = (BitSet) previous.unvisited.clone();
            this.unvisited.clear( this.index );
            this.width = candidateWidth;
            this.remainingDuration = previous.remainingDuration - metrics.getDuration( this.index );
            this.remainingWidth = previous.remainingWidth - candidateWidth;
            this.badness = previous.badness;

            // Penalties are added in the order the constructor applies them; final-solution
            // penalties only once every section is placed.
            this.addPenalty( this.width < getSectionWidth( this.index ) ? ratingParameters.getOverlapPenalty() : 0 );
            this.addPenalty( getUnlabeledPenalty() );
            this.addPenalty( getMonotonicityPenalty() );
            this.addPenalty( this.getProportionalPenalty( metrics.getDuration( this.index ), this.width, ratingParameters.getSectionNonProportionalPenalty() ) );
            if ( this.unvisited.isEmpty() )
            {
                this.addPenalty( this.getGlobalPenalty() );
                this.addPenalty( this.getLastLabelPenalty() );
            }
        }
    }

    /**
     * Kept at least 1 because it is a divisor.
     */
    public int totalDuration;  // The sum of all section durations, may be corrected to be nonzero to avoid division by zero
    public final MetricsProvider metrics;
    public final RatingParameters ratingParameters;
    // Neighbours of each section in the order by duration, -1 where there is none
    public int[] nextSection;
    public int[] previousSection;
    public boolean overflowing;  // True if total minwidth of all sections exceeds the width
    public int minSectionWidth;  // the minimum width of any of the sections
    public SectionCandidate [] sectionCandidates;  // Candidates ranked by width-to-duration ratio
    public PriorityQueue<SectionLink> linkQueue;  // Partial solutions ordered by badness
    public SectionLink[] bestLinks; // Links of the found solution, one per section
    public int examinedCount;

    /** Returns true if w1/d1 is greater than w2/d2; if both durations are zero, compares the widths */
    public static boolean isBetterRatio( int w1, int d1, int w2, int d2 )
    {
        if ( d1 == 0 && d2 == 0 )
            return w1 > w2;
        else
            return w1 * d2 > w2 * d1;
    }

    public final int getSectionWidth( int sectionIndex )
    {
        int result = metrics.getDecorationWidth( sectionIndex );
        if ( result <= 0 )
            result = minSectionWidth;
        return result;
    }

    /** Returns the best possible matching of tile candidates to the sections */
    public int[] calculate()
    {
        int lastIndex = metrics.getSectionCount() - 1;
        SectionLink link = null;  // Current best link

        minSectionWidth = metrics.getSectionMinWidth();
        // If the minimum widths of all sections exceed the total width, shrink the minimum width
        if ( metrics.getSectionCount() > 1 && metrics.getSectionCount() * minSectionWidth > metrics.getTotalWidth() )
            minSectionWidth = ( metrics.getTotalWidth() - getSectionWidth( lastIndex ) )
                    / ( metrics.getSectionCount() - 1 );

        // First, compute the total act duration. It's only used as a divisor below, so it must not
        // be 0.
        totalDuration = Math.max( metrics.getTotalDuration(), 1 );

        // Then, determine if this display needs the overflow layout
        int sumOfMinWidths = 0;
        for ( int i = 0; i < metrics.getSectionCount(); ++i )
            sumOfMinWidths += getSectionWidth( i );
        // Overflow takes the even-split path below instead of the search.
        overflowing = sumOfMinWidths > metrics.getTotalWidth();

        // Build list of all candidates to be considered for a tile link
        ArrayList<SectionCandidate> tilesCandidates = new ArrayList<>();
        for ( int i = 0; i < metrics.getSectionCount(); ++i )
        {
            // The last section gets no minimum width candidate if its decoration is wider
            boolean mayBeLeaf =
                    i == metrics.getSectionCount() - 1 &&
                            metrics.getDecorationWidth( i ) > minSectionWidth;

            if ( overflowing )
            {
                // Minimum width and decoration width candidates
                if ( !mayBeLeaf )
                    tilesCandidates.add( new SectionCandidate( i, metrics.getDuration( i ), minSectionWidth, false ) );
                if ( metrics.getDecorationWidth( i ) > minSectionWidth )
                    tilesCandidates.add( new SectionCandidate( i, metrics.getDuration( i ),
                            metrics.getDecorationWidth( i ), !mayBeLeaf ) );
            }
            else
            {
                // Section width and, if wider, labelled width candidates
                tilesCandidates.add( new SectionCandidate( i, metrics.getDuration( i ), getSectionWidth( i ), false ) );
                // An undecorated section also gets a labelled candidate when its label is wider
                // than the minimum width.
                if ( ( metrics.getLabeledWidth( i ) > getSectionWidth( i ) || ( metrics.getDecorationWidth( i ) == 0 && metrics.getLabeledWidth( i ) > minSectionWidth ) ) )
                    tilesCandidates.add( new SectionCandidate( i, metrics.getDuration( i ),
                            metrics.getLabeledWidth( i ), true ) );
            }
        }

        // Rank the candidates by descending width-to-duration ratio
        Collections.sort( tilesCandidates, new Comparator<SectionCandidate>()
        {
            @Override
            public int compare( SectionCandidate candidate1, SectionCandidate candidate2 )
            {
                int w1 = candidate1.width;
                int w2 = candidate2.width;
                int d1 = candidate1.duration;
                int d2 = candidate2.duration;
                // Zero durations compare by width alone; cross-multiplication may overflow for
                // very large values.
                if ( isBetterRatio( w1, d1, w2, d2 ) )
                    return -1;
                if ( isBetterRatio( w2, d2, w1, d1 ) )
                    return 1;
                return 0;
            }
        } );
        this.sectionCandidates = new SectionCandidate[tilesCandidates.size()];
        tilesCandidates.toArray( this.sectionCandidates );

        // Compute monotonicity neighbor relations by sorting the sections by duration
        ArrayList<Integer> orderedByDuration = new ArrayList<>();
        for ( int i = 0; i < metrics.getSectionCount(); i++ )
            orderedByDuration.add( i );

        // Sections with equal duration are ordered by their labeled width
        Collections.sort( orderedByDuration, new Comparator<Integer>()
        {
            @Override
            public int compare( Integer tileIndex1, Integer tileIndex2 )
            {
                int durationDifference = metrics.getDuration( tileIndex1 ) - metrics.getDuration( tileIndex2 );
                // Ties are broken by labeled width so equal durations still have a fixed neighbour
                // order.
                if ( durationDifference == 0 )
                    return metrics.getLabeledWidth( tileIndex1 ) - metrics.getLabeledWidth( tileIndex2 );
                return durationDifference;
            }
        } );

        previousSection = new int[metrics.getSectionCount()];
        Arrays.fill( previousSection, -1 );
        nextSection = new int[metrics.getSectionCount()];
        Arrays.fill( nextSection, -1 );
        // The first and last section in duration order keep -1 on one side.
        for ( int orderPosition = 0; orderPosition < orderedByDuration.size() - 1; orderPosition++ )
        {
            previousSection[orderedByDuration.get( orderPosition + 1 )] = orderedByDuration.get( orderPosition );
            nextSection[orderedByDuration.get( orderPosition )] = orderedByDuration.get( orderPosition + 1 );
        }

        // Compute initial solution
        bestLinks = null;
        if ( overflowing )
        {
            // Split the width evenly, the last section gets at least its own width
            int[] optimalWidths = new int[metrics.getSectionCount()];
            // Widths are filled from the end: the last takes at least its section width, the rest
            // split what remains. Example: width 100, three sections, last 33, then 33 and 34.
            optimalWidths[optimalWidths.length - 1] = Math.max( getSectionWidth( optimalWidths.length - 1 ),
                    metrics.getTotalWidth() / optimalWidths.length );
            int widthLeft = metrics.getTotalWidth();
            for ( int i = optimalWidths.length - 2; i >= 0; --i )
            {
                widthLeft -= optimalWidths[i + 1];
                optimalWidths[i] = widthLeft / ( i + 1 );
            }
            return optimalWidths;
        }
        else
        {
            // Best-first search: partial solutions are kept in a priority queue ordered by their
            // badness. Each partial solution is a linked list from the last assigned section back
            // to the root link, and the first complete solution taken from the queue is returned.
            linkQueue = new PriorityQueue<>( metrics.getSectionCount(), new Comparator<SectionLink>()
            {
                @Override
                public int compare( SectionLink lhs, SectionLink rhs )
                {
                    // Subtraction is safe only while badness stays non-negative; saturated values
                    // near MAX_VALUE still compare correctly against zero.
                    return lhs.badness - rhs.badness;
                }
            } );

            examinedCount = 0;
            link = new SectionLink();
            // The popped link with the lowest badness is extended; the first complete one taken
            // from the queue is the result.
            while ( !link.unvisited.isEmpty() )
            {
                // Link the next tile after the last tile
                for ( int i = link.candidatePos + 1; i < sectionCandidates.length; ++i )
                {
                    int section = sectionCandidates[i].sectionIndex;
                    if ( !link.unvisited.get( section ) )
                        continue; // Ignore if tile already assigned

                    int newWidth;
                    int ww = link.remainingWidth;
                    // If the remaining width per remaining duration beats this candidate's ratio,
                    // the section is widened proportionally instead.
                    boolean noInflation =
                            link.remainingDuration > 0 && isBetterRatio( ww, link.remainingDuration,
                                    sectionCandidates[i].width, sectionCandidates[i].duration );
                    if ( noInflation )
                        // Use the width proportional to the remaining width per remaining duration
                        newWidth = metrics.getDuration( section ) * ww / link.remainingDuration;
                    else
                        newWidth = sectionCandidates[i].width;

                    SectionLink newLink = new SectionLink( link, i, newWidth );
                    // Links that overrun the total width are built but never queued.
                    if ( newLink.remainingWidth >= 0 )
                    {
                        // Discard solutions exceeding the total width
                        linkQueue.add( newLink );
                        ++examinedCount;
                    }
                    if ( noInflation || !sectionCandidates[i].labelled )
                        // Further candidates are only tried after a labelled candidate that was not inflated
                        break;
                }
                // No feasible extension remains, so calculate returns null.
                if ( linkQueue.isEmpty() )
                    return null;

                link = linkQueue.remove();
            }

            bestLinks = new SectionLink[metrics.getSectionCount()];
            int[] resultWidths = new int[metrics.getSectionCount()];
            // Walks back to the root, whose candidatePos is -1, filling results by section index.
            while ( link.candidatePos >= 0 )
            {
                bestLinks[link.index] = link;
                resultWidths[link.index] = link.width;
                link = link.previous;
            }
            return resultWidths;
        }
    }

    /**
     * Create and initialize bar graph calculator with the specified set of metrics and rating parameters.
     *
     * The provided objects are kept and used in calculate().
     *
     * @param metrics           Metrics providers to define the bar graph sections
     * @param ratingParameters  Rating parameters for computing the penalty
     */
    public BarGraphCalculator( MetricsProvider metrics, RatingParameters ratingParameters )
    {
        this.metrics = metrics;
        this.ratingParameters = ratingParameters;
    }

    /** Returns statistics for the section width computation
     *
     * @return Statistics of the computation
     */
    public String getStatistics() {
        // Only the search path sets bestLinks, so overflow layouts report no statistics.
        if ( bestLinks == null ) return "=====\nStatistics not available.";
        StringBuilder sb = new StringBuilder();
        sb.append("=====\n");
        sb.append(metrics.getSectionCount()).append("section(s), total duration: ").append(totalDuration).append("min, total width: ").append(metrics.getTotalWidth()).append(", min section width: ").append(metrics.getSectionMinWidth()).append(", ").append(examinedCount).append(" candidate(s) examined");

        int globalNonProportionalPenalty = 0;
        int lastSectionNonLabelPenalty = 0;
        boolean completeFound = false;
        // Render the formatted tile information
        for ( int i = 0; i < bestLinks.length; ++i ) {
            SectionLink link = bestLinks[i];
            // Badness is cumulative, so the section's own share is the difference to its
            // predecessor.
            int badness = link.badness - (link.previous == null ? 0 : link.previous.badness);
            sb.append("\n---\n(").append(i).append(") DU ").append(metrics.getDuration(i)).append(", OW ").append(metrics.getTotalWidth() * metrics.getDuration(i) / totalDuration).append(", CW ").append(link.width).append(", IW ").append(metrics.getDecorationWidth(i)).append(", LW ").append(metrics.getLabeledWidth(i));

            sb.append("\n    Badness: ").append(badness).append(", OP ");
                int decorationWidth = getSectionWidth( link.index );
                int overlapPenalty = link.width < decorationWidth ? ratingParameters.getOverlapPenalty() : 0;
                sb.append(overlapPenalty);
            sb.append(", NLP ").append(link.getUnlabeledPenalty()).append(", NMP ").append(link.getMonotonicityPenalty()).append(", NPP ").append(link.getProportionalPenalty(metrics.getDuration(link.index), link.width, ratingParameters.getSectionNonProportionalPenalty()));
            if ( !completeFound )
                globalNonProportionalPenalty += link.getGlobalPenalty();
            // Recompute the penalties occurring with the last track
            if (link.unvisited.isEmpty())
            {
                // The global penalty of the complete solution replaces the running sum accumulated
                // for the earlier links.
                globalNonProportionalPenalty = link.getGlobalPenalty();
                lastSectionNonLabelPenalty = link.getLastLabelPenalty();
                completeFound = true;
            }
        }
        sb.append("\n---\n").append("Global NPP ").append(globalNonProportionalPenalty).append(", Last Section NLP ").append(lastSectionNonLabelPenalty);
        return sb.toString();
    }
}
