/*
 * Renders the bottom navigation bar as a composable function of a composer and a change mask. The
 * entries come from the builder for the held activity. The bar is drawn on first composition or
 * whenever something changed; otherwise the composer jumps past the group and the previous output
 * stays.
 */
package de.talnolor.app.menu;

import android.app.Activity;

import de.talnolor.app.MainConfig;

import talnolor.Composer;
import talnolor.Function2;
import talnolor.NavigationBarKt;
import talnolor.Unit;

public final class BottomNavigationContent implements Function2 {

    public final NxtBottomNavigationBuilder builder;
    public final Activity activity;

    public BottomNavigationContent(
            NxtBottomNavigationBuilder builder,
            Activity activity
    ) {
        this.builder = builder;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer $composer = (Composer) composer;
        // Skip recomposition when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 3) != 2 || !$composer.getSkipping()) {
            // The selected tag is the builder's fixed tag when set, otherwise the current value of
            // its observable tag. Labels are shown unless the config flag
            // BOTTOM_NAVIGATION_SHOW_LABELS is set to false.
            NavigationBarKt.NavigationBar(
                    null,
                    null,
                    builder.getEntries(this.activity),
                    builder.fixedTag != null ? builder.fixedTag : (String) builder.currentTag.getValue(),
                    MainConfig.INSTANCE.getBoolean("BOTTOM_NAVIGATION_SHOW_LABELS", true),
                    null,
                    $composer,
                    0, 35
            );
        } else {
            // Nothing is read from the builder here, so the entries are not rebuilt on a skipped
            // pass.
            $composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
