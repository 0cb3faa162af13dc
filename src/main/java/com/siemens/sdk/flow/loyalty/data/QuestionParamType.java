package com.siemens.sdk.flow.loyalty.data;

import talnolor.ff3;
import talnolor.fi9;

/**
 * Kinds of question parameter. Order matters to anything that uses ordinal() or getEntries().
 */
public enum QuestionParamType {
    STRING, BOOLEAN, RADIO_GROUP, BOOLEAN_GROUP, RATING_GROUP;

    /**
     * Built once from values() in declaration order.
     */
    private static final ff3 $ENTRIES = fi9.a(values());

    public static ff3<QuestionParamType> getEntries() {
        return $ENTRIES;
    }
}
