/*
 * Provides journey filters and search options. Every default method forwards to one of the four
 * abstract methods, so an implementation only needs to provide those four.
 */
package talnolor;

import java.util.ArrayList;

public interface RequestFilterSource {
    void addJourneyFilters(ArrayList<JourneyFilter> journeyFilters, ProductMask products);

    boolean isBarrierfree();

    void applyOptions(SearchOptions searchOptions);

    void collectFilters(ArrayList<JourneyFilter> filterResult, ArrayList<FilterOption> optionListResult);

    /**
     * Forwards the same arguments to addJourneyFilters, just as addProductFilters does.
     */
    default void addItems(ArrayList list, ProductMask productMask) {
        addJourneyFilters(list, productMask);
    }

    /**
     * Returns the isBarrierfree result unchanged.
     */
    default boolean isReady() {
        return isBarrierfree();
    }

    /**
     * attach and configure both forward to applyOptions.
     */
    default void attach(SearchOptions searchOptions) {
        applyOptions(searchOptions);
    }

    /**
     * replaceItems, adjustFilters and appendFilters all forward to collectFilters, so their effect
     * is exactly that method's.
     */
    default void replaceItems(ArrayList arrayList, ArrayList arrayList2) {
        collectFilters(arrayList, arrayList2);
    }

    default void addProductFilters(ArrayList<JourneyFilter> journeyFilters, ProductMask products) {
        addJourneyFilters(journeyFilters, products);
    }

    default void configure(SearchOptions searchOptions) {
        applyOptions(searchOptions);
    }

    default void adjustFilters(ArrayList<JourneyFilter> filterResult, ArrayList<FilterOption> optionListResult) {
        collectFilters(filterResult, optionListResult);
    }

    default void appendFilters(ArrayList<JourneyFilter> filterResult, ArrayList<FilterOption> optionListResult) {
        collectFilters(filterResult, optionListResult);
    }
}
