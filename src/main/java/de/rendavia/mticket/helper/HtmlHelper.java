/*
 * Turns backend HTML into a styled Spanned, treating null as empty text, and holds one bold
 * StyleSpan that every caller shares.
 */
package de.rendavia.mticket.helper;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spanned;
import android.text.style.StyleSpan;

/**
 * Texts of the backend in HTML.
 */
public final class HtmlHelper {

    public static final StyleSpan boldSpan = new StyleSpan(Typeface.BOLD);

    private HtmlHelper() {
    }

    public static Spanned fromHtml(Context context, String html) {
        return Html.fromHtml(html == null ? "" : html, Html.FROM_HTML_MODE_LEGACY);
    }
}
