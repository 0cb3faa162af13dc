package de.talnolor.data;

import haf.Restriction;

/**
 * An item of a journey containing a {@code T} and some optional additional information.
 */
public interface JourneyProperty<T> {

    /**
     * The wrapped item; the restriction below qualifies it.
     */
    T getItem();

    /**
     * Restriction of this item.
     *
     * @return the item's restriction
     */
    Restriction getRestriction();

}
