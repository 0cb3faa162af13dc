/*
 * Composes a row of up to two buttons for a connection. An available external link takes the
 * primary button with its own text and icon; otherwise the primary button starts navigation. A
 * secondary navigation button appears only when both a link and a navigation app exist, and
 * nothing is drawn when neither does. Click actions are remembered in the composer and rebuilt
 * only when their inputs change. Each exit path ends the restart group exactly once and registers
 * a restart block built from the original arguments.
 */
package talnolor;

import android.content.Context;

import de.talnolor.android.R;
import de.talnolor.tariff.ExternalLink;
import de.talnolor.utils.TalnolorComposeKt;

public final class NavigationButtonKt {
    public static final void NavigationButtonCompose(Connection connection, ExternalLink link, Function1 onLinkClick, Function1 onNavigateClick, boolean navigationAvailable, Composer composer, int changed) {
        ComposerImpl restartComposer = composer.startRestartGroup(354307642);
        int dirty;
        // For each parameter whose caller-supplied bits are zero, the composer compares it with
        // its last value. It sets the higher bit of that parameter's slot when the value changed
        // and the lower bit when it did not; for connection these are 4 and 2.
        if ((changed & 6) == 0) {
            dirty = (restartComposer.changed(connection) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 0x30) == 0) {
            dirty |= restartComposer.changed(link) ? 32 : 16;
        }
        if ((changed & 0x180) == 0) {
            dirty |= restartComposer.changed(onLinkClick) ? 256 : 128;
        }
        if ((changed & 0xc00) == 0) {
            dirty |= restartComposer.changed(onNavigateClick) ? 2048 : 1024;
        }
        // navigationAvailable is never compared. Its slot is marked 0x2000 when the caller gave no
        // bits, and its bits are cleared from flags after the defaults block.
        if ((changed & 0x6000) == 0) {
            dirty |= 0x2000;
        }
        // Skips the whole body when the masked bits equal 9362 (0x2492) and the composer allows
        // skipping. That value means bit 0 is clear and the lower, unchanged bit is set in each of
        // the five slots.
        if ((dirty & 0x2493) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            restartComposer.startDefaults();
            int flags;
            // When bit 0 of changed is set and the defaults are still valid, the passed
            // navigationAvailable is kept. Otherwise it is recomputed as whether
            // NavigationAppProvider has an instance, overriding the argument.
            if ((changed & 1) != 0 && !restartComposer.getDefaultsInvalid()) {
                restartComposer.skipToGroupEnd();
                flags = dirty & ~0xe000;
            } else {
                navigationAvailable = NavigationAppProvider.Companion.getInstance() != null;
                flags = dirty & ~0xe000;
            }
            restartComposer.endDefaults();
            boolean hasLink = ExternalLinks.isAvailable(link);
            // Neither an external link nor a navigation app: nothing to show.
            if (!navigationAvailable && !hasLink) {
                // Ends the restart group here and returns, so the endRestartGroup at the bottom is
                // not reached a second time.
                RecomposeScopeImpl scope = restartComposer.endRestartGroup();
                if (scope != null) {
                    scope.block = new NavigationButtonEmptyRestart(connection, link, onLinkClick, onNavigateClick, navigationAvailable, changed);
                }
                return;
            }
            Object empty = Composer.Companion.Empty;
            PrimaryButtonData primaryButton;
            // Link path: text and icon come from the link and are null when link is null. The
            // click action is rebuilt when onLinkClick's slot reads changed ((flags & 0x380) ==
            // 256) or the composer sees a new link.
            if (hasLink) {
                restartComposer.startReplaceGroup(1819858014);
                String text = link != null ? link.getText() : null;
                restartComposer.startReplaceGroup(-1188217112);
                Painter icon = link == null ? null
                        : TalnolorComposeKt.getIcon(link, (Context) restartComposer.consume(androidx.compose.ui.platform.d.b_3), restartComposer,
                        flags >> 3 & 0xe);
                restartComposer.endGroup(false);
                restartComposer.startReplaceGroup(-1188215390);
                boolean invalid = (flags & 0x380) == 256 | restartComposer.changed(link);
                Object remembered = restartComposer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new ExternalLinkClickAction(link, onLinkClick);
                    restartComposer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                restartComposer.endGroup(false);
                primaryButton = new PrimaryButtonData(21, onClick, icon, text);
                restartComposer.endGroup(false);
            } else {
                // Navigation-only path: uses the fixed start-navigation text and icon from
                // resources. Its action is rebuilt when onNavigateClick's slot reads changed or
                // connection differs.
                restartComposer.startReplaceGroup(1820135619);
                String text = StringResources.stringResource(R.string.nxt_connection_details_button_start_navigation, restartComposer);
                Painter icon = PainterResources.painterResource(R.drawable.nxt_navigate, restartComposer);
                restartComposer.startReplaceGroup(-1188204854);
                boolean invalid = (flags & 0x1c00) == 2048 | restartComposer.changed(connection);
                Object remembered = restartComposer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new StartNavigationAction(onNavigateClick, connection);
                    restartComposer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                restartComposer.endGroup(false);
                primaryButton = new PrimaryButtonData(21, onClick, icon, text);
                restartComposer.endGroup(false);
            }
            restartComposer.startReplaceGroup(-1188201975);
            SecondaryButtonData secondaryButton;
            // When both are available the link already holds the primary button, so navigation
            // moves here. Example: with a link and an app present, the link is primary and
            // navigation is secondary. With only the app, navigation is primary and secondary
            // stays null.
            if (navigationAvailable && hasLink) {
                Painter icon = PainterResources.painterResource(R.drawable.nxt_navigate, restartComposer);
                String text = StringResources.stringResource(R.string.nxt_connection_details_button_start_navigation, restartComposer);
                restartComposer.startReplaceGroup(-1188193430);
                boolean callbackChanged = (flags & 0x1c00) == 2048;
                boolean invalid = restartComposer.changed(connection) | callbackChanged;
                Object remembered = restartComposer.rememberedValue();
                if (invalid || remembered == empty) {
                    remembered = new SecondaryNavigationAction(onNavigateClick, connection);
                    restartComposer.updateRememberedValue(remembered);
                }
                Function0 onClick = (Function0) remembered;
                restartComposer.endGroup(false);
                secondaryButton = new SecondaryButtonData(null, icon, text, null, null, onClick, 25);
            } else {
                secondaryButton = null;
            }
            restartComposer.endGroup(false);
            // ButtonRow receives the primary data and the secondary data, which may be null.
            ButtonRowKt.ButtonRow(androidx.compose.foundation.layout.f.e(androidx.compose.ui.f.a.a, 16, 12), primaryButton, secondaryButton, restartComposer, 582, 0);
        }
        // Stores a restart block built from the original arguments, including the unmodified
        // changed value, so the scope can rerun this function.
        RecomposeScopeImpl scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.block = new NavigationButtonRestart(connection, link, onLinkClick, onNavigateClick, navigationAvailable, changed);
        }
    }
}
