/*
 * Lists the five kinds of question parameter; getEntries returns a Kotlin EnumEntries list built
 * once from values(), in declaration order.
 */
package com.siemens.sdk.flow.loyalty.data;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum QuestionParamType {
    STRING, BOOLEAN, RADIO_GROUP, BOOLEAN_GROUP, RATING_GROUP;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<QuestionParamType> getEntries() {
        return $ENTRIES;
    }
}
