/*
 * Looks up the map overlay's mode-select title TextView inside the given view on each invocation;
 * findViewById returns null if there is no such child.
 */
package talnolor;

import android.view.View;
import android.widget.TextView;

import de.talnolor.android.R;

public final class OverlayTitleProvider implements h94 {
    public final View view;

    public OverlayTitleProvider(View view) {
        this.view = view;
    }

    @Override
    public final Object invoke() {
        return (TextView) this.view.findViewById(R.id.text_map_overlay_mode_select_title);
    }
}
