package de.rendavia.mticket;

/**
 * A screen of the shop registered with InternalHelper while it is shown.
 */
public interface ShopEventListener {
}
