/*
 * Setter function that stores the given ConnectionJourneyFilter, null included, as the journey
 * store's selected filter, and then returns the unit value.
 */
package talnolor;

public final class SelectedItemSetter implements UnaryFunction {
    public final JourneyStore owner;

    public SelectedItemSetter(JourneyStore journeyStore) {
        this.owner = journeyStore;
    }

    @Override
    public final Object invoke(Object value) {
        ConnectionJourneyFilter connectionJourneyFilter = (ConnectionJourneyFilter) value;
        this.owner.selectedFilter = connectionJourneyFilter;
        return UnitResult.VALUE;
    }
}
