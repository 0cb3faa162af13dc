/*
 * Holds one shared span that draws text at 80 percent of its normal size.
 */
package de.rendavia.mticket.helper;

import android.text.style.RelativeSizeSpan;

/**
 * Spans the ticket widget uses.
 */
public final class SpanHelper {

    public static final RelativeSizeSpan RELATIVE_SIZE_SPAN = new RelativeSizeSpan(0.8f);

    private SpanHelper() {
    }
}
