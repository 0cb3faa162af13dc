/*
 * Lookup table from XmlUtil EventType ordinals to case numbers 1 to 6, built once at class load
 * for switches over EventType. Event types not listed keep 0. Each entry is guarded by
 * NoSuchFieldError, so a missing enum constant only leaves its slot empty.
 */
package talnolor;

import nl.adaptivity.xmlutil.EventType;

public final class XmlEventTypeMap {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

    static {
        int[] map = new int[EventType.values().length];
        try {
            map[EventType.END_DOCUMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EventType.START_DOCUMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EventType.PROCESSING_INSTRUCTION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EventType.DOCDECL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EventType.START_ELEMENT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[EventType.END_ELEMENT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$nl$adaptivity$xmlutil$EventType = map;
    }
}
