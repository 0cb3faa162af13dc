package de.rendavia.mticket.sorting;

import de.rendavia.mticket.model.credit.CreditPosition;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Puts the credit items of a priced cart in the order the backend gives them.
 */
public final class CreditItemSorter {

    private CreditItemSorter() {
    }

    public static void sort(List<CreditPosition> items) {
        Collections.sort(items, new Comparator<CreditPosition>() {
            @Override
            public int compare(CreditPosition a, CreditPosition b) {
                return Integer.compare(a.getOrder(), b.getOrder());
            }
        });
    }
}
