package de.rendavia.mticket.ui;

import android.text.style.RelativeSizeSpan;

/**
 * Spans of the quick buy button.
 */
public final class TextSpans {

    public static final RelativeSizeSpan SECONDARY_TEXT_SPAN = new RelativeSizeSpan(0.75f);

    private TextSpans() {
    }
}
