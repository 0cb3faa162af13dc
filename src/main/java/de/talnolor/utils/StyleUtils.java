/*
 * Lines for connection sections of ordinal 2 or 3 are drawn dotted, and all other sections solid.
 */
package de.talnolor.utils;

import talnolor.ConSectionType;
import talnolor.LineStyle;

public class StyleUtils {

    public static LineStyle getIvLineStyle(ConSectionType section) {
        int ordinal = section.ordinal();
        if (ordinal != 2 && ordinal != 3) {
            return LineStyle.SOLID;
        }
        return LineStyle.DOTTED;
    }

}
