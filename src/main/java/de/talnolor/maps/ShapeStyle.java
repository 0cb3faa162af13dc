package de.talnolor.maps;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Defines the style of a shape
 */
public enum ShapeStyle {
    /**
     * Solid outline
     */
    SOLID_STROKED,
    /**
     * Dotted outline
     */
    DOTTED_STROKED,
    /**
     * Dashed outline
     */
    DASHED_STROKED;

    /**
     * Built once from values(), so the entries follow declaration order: SOLID, DOTTED, DASHED.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<ShapeStyle> getEntries() {
        return $ENTRIES;
    }
}
