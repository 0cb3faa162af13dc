/*
 * Resolves a drawable by name in the status view's context when invoked. With no icon name it
 * returns null without calling the lookup.
 */
package talnolor;

import de.talnolor.app.StatusView;
import de.talnolor.utils.GraphicUtils;

public final class StatusIconLoader implements Function0 {
    public final String iconName;
    public final StatusView statusView;

    public StatusIconLoader(String iconName, StatusView statusView) {
        this.iconName = iconName;
        this.statusView = statusView;
    }

    @Override
    public final Object invoke() {
        String name = this.iconName;
        return name != null ? GraphicUtils.getDrawableByName(this.statusView.getContext(), name) : null;
    }
}
