/*
 * Wraps a list of credit items that starts empty rather than null.
 */
package de.rendavia.mticket.model.credit;

import java.util.ArrayList;
import java.util.List;

public class CreditSummary {

    private List<CreditItem> credits = new ArrayList<>();

    public List<CreditItem> getCredits() {
        return credits;
    }
}
