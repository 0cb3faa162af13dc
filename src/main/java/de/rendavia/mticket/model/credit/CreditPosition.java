package de.rendavia.mticket.model.credit;

import de.rendavia.mticket.common.GsonProvider;

/**
 * A credit item of a priced cart as the summary shows it.
 */
public class CreditPosition extends CreditItem {

    public static CreditPosition of(CreditItem item) {
        return item instanceof CreditPosition ? (CreditPosition) item
                : GsonProvider.getGson().fromJson(GsonProvider.getGson().toJsonTree(item), CreditPosition.class);
    }

    public String getName() {
        return getLabel();
    }
}
