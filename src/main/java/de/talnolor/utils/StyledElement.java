/*
 * Produces a StyledString for an element using the given formatter.
 */
package de.talnolor.utils;

import talnolor.StringFormatter2;

public interface StyledElement {
    StyledString resolveElement(StringFormatter2 formatter);
}
