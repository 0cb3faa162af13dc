/*
 * Lookup table from xmlutil EventType ordinals to case numbers 1 to 4 for start element, ignorable
 * whitespace, text and CDATA; every other type maps to 0.
 */
package talnolor;

import nl.adaptivity.xmlutil.EventType;

public final class EventTypeSwitchMap {
    public static final int[] $SwitchMap$nl$adaptivity$xmlutil$EventType;

    static {
        int[] iArr = new int[EventType.values().length];
        // Each entry is guarded so a constant missing at runtime leaves its slot at 0.
        try {
            iArr[EventType.START_ELEMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EventType.IGNORABLE_WHITESPACE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EventType.TEXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            iArr[EventType.CDSECT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$nl$adaptivity$xmlutil$EventType = iArr;
    }
}
