/*
 * Passes the held ComposeView, wrapped in ComposeViewContent, to ThemeWrapper.ApplyTheme as its
 * content.
 */
package talnolor;

import androidx.annotation.NonNull;
import androidx.compose.ui.platform.ComposeView;

import de.talnolor.style.ThemeWrapper;

public final class ComposeContentWrapper implements x94 {
    public final ComposeView composeView;

    public ComposeContentWrapper(@NonNull ComposeView composeView) {
        this.composeView = composeView;
    }

    @Override
    public Object invoke(Object value0, Object value1) {
        r61 composer = (r61) value0;
        final int changed1 = ((Number) value1).intValue();

        // With the low two bits equal to 2 (e.g. changed1 = 6) and composer.s() true, only
        // composer.w() runs; values such as 3 or 7 always build the content.
        if ((changed1 & 3) == 2 && composer.s()) {
            composer.w();

        } else {

            ThemeWrapper.ApplyTheme(null, null, h01.b(-1254926026, new ComposeViewContent(composeView), composer), composer, 384);
        }

        return l5d.a;
    }
}
