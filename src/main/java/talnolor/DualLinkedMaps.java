/*
 * Pairs two insertion-ordered maps that callers read and fill directly.
 */
package talnolor;

import java.util.LinkedHashMap;

public final class DualLinkedMaps {
    public final LinkedHashMap primaryMap = new LinkedHashMap<>();
    public final LinkedHashMap secondaryMap = new LinkedHashMap<>();
}
