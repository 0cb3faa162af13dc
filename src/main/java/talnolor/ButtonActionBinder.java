/*
 * Binds a URL to a button: a null or empty URL hides the button, and any other URL shows it and
 * opens that URL through the link host on click.
 */
package talnolor;

import android.view.View;
import android.widget.Button;

public final class ButtonActionBinder implements Function1 {
    @Override
    public final Object invoke(Object url) {
        String url2 = (String) url;

        // A null button makes the call do nothing except return Unit.
        View target = this.button;
        if (target != null) {
            if (url2 == null || url2.length() == 0) {
                target.setVisibility(View.GONE);
            } else {
                target.setVisibility(View.VISIBLE);
                // Each non-empty call sets a new listener that replaces the previous one, so a
                // click opens the most recent URL.
                target.setOnClickListener(new OpenWebViewOnClickListener(this.actionHandler, url2));
            }
        }
        return Unit.INSTANCE;

    }

    public final WebLinkHost actionHandler;
    public final Button button;


    public ButtonActionBinder(Button button, WebLinkHost actionHandler) {
        this.button = button;
        this.actionHandler = actionHandler;
    }
}
