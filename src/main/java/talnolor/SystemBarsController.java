/*
 * Switches a window's status and navigation bars between light and default appearance. From API 30
 * it drives the window's WindowInsetsController; below that it sets window flags and decor-view
 * system UI visibility bits. The constructor picks one implementation once and keeps it in impl.
 * The base SystemBarsImpl throws for every method, so only overridden methods work: LegacyImpl23
 * handles status bars, LegacyImpl26 adds navigation bars, and InsetsControllerImpl handles both.
 */
package talnolor;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class SystemBarsController {
    public final SystemBarsImpl impl;

    public SystemBarsController(final Window window, View view) {
        // One observer, built for the view, is passed to whichever implementation is chosen.
        AttachedViewObserver attachedViewObserver = new AttachedViewObserver(view);
        if (Build.VERSION.SDK_INT >= 30) {
            InsetsControllerImpl insetsImpl = new InsetsControllerImpl(window.getInsetsController(), attachedViewObserver);
            // The window is assigned after construction, since InsetsControllerImpl's constructor
            // takes only the controller; its setters skip the decor-view step while window is
            // null.
            insetsImpl.window = window;
            this.impl = insetsImpl;
        } else {
            // Every level below 30 gets LegacyImpl26.
            this.impl = new LegacyImpl26(window, attachedViewObserver);
        }
    }

    public static class SystemBarsImpl {
        /**
         * Throwing null raises NullPointerException, so calling a method that a subclass has not
         * overridden fails at once.
         */
        public boolean isLightStatusBars() {
            throw null;
        }

        public void setLightStatusBars(boolean enabled) {
            throw null;
        }

        public void setLightNavigationBars(boolean enabled) {
            throw null;
        }
    }

    public static class WindowFlagsImpl extends SystemBarsImpl {

        public final Window window;

        public WindowFlagsImpl(Window window, AttachedViewObserver attachedViewObserver) {
            this.window = window;
        }

        /**
         * Clears only the given bits from the decor view's system UI visibility and keeps all the
         * others.
         */
        public final void clearSystemUiFlags(int flags) {
            View decorView = this.window.getDecorView();
            decorView.setSystemUiVisibility((~flags) & decorView.getSystemUiVisibility());
        }
    }

    public static class LegacyImpl23 extends WindowFlagsImpl {
        @Override
        public final boolean isLightStatusBars() {
            // Reads the same 8192 bit that setLightStatusBars sets and clears.
            return (this.window.getDecorView().getSystemUiVisibility() & 8192) != 0;
        }

        @Override
        public final void setLightStatusBars(boolean enabled) {
            if (enabled) {
                Window window = this.window;
                // Enabling clears window flag 67108864, adds Integer.MIN_VALUE and then sets bit
                // 8192; disabling only clears bit 8192 and leaves the window flags as they are.
                window.clearFlags(67108864);
                window.addFlags(Integer.MIN_VALUE);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                return;
            }
            clearSystemUiFlags(8192);
        }

        public LegacyImpl23(Window window, AttachedViewObserver attachedViewObserver) {
            super(window, attachedViewObserver);
        }
    }

    public static final class LegacyImpl26 extends LegacyImpl23 {
        @Override
        public final void setLightNavigationBars(boolean enabled) {
            if (enabled) {
                Window window = this.window;
                // Same pattern for navigation bars: clear flag 134217728, add Integer.MIN_VALUE
                // and set bit 16; disabling only clears bit 16.
                window.clearFlags(134217728);
                window.addFlags(Integer.MIN_VALUE);
                View decorView = window.getDecorView();
                decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                return;
            }
            clearSystemUiFlags(16);
        }

        public LegacyImpl26(Window window, AttachedViewObserver attachedViewObserver) {
            super(window, attachedViewObserver);
        }
    }

    public static final class InsetsControllerImpl extends SystemBarsImpl {
        public final WindowInsetsController insetsController;
        public Window window;

        public InsetsControllerImpl(WindowInsetsController windowInsetsController, AttachedViewObserver attachedViewObserver) {
            new ListenerMap<>();
            this.insetsController = windowInsetsController;
        }

        @Override
        public final boolean isLightStatusBars() {
            // InsetsAppearanceSync.sync runs on the controller before bit 8 of its appearance
            // decides the result.
            InsetsAppearanceSync.sync(this.insetsController);
            return (this.insetsController.getSystemBarsAppearance() & 8) != 0;
        }

        @Override
        public final void setLightNavigationBars(boolean enabled) {
            // Updates both the decor view's bit 16, skipped while window is null, and the
            // controller's appearance through a helper.
            Window window = this.window;
            if (enabled) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 16);
                }
                WindowInsetsControllerHelper2.setNavigationBarsAppearance(this.insetsController);
                return;
            }
            if (window != null) {
                View decorView2 = window.getDecorView();
                // -17 is ~16, so only bit 16 is cleared.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-17));
            }
            WindowInsetsHelper.clearLightAppearance(this.insetsController);
        }

        @Override
        public final void setLightStatusBars(boolean enabled) {
            // Mirrors the navigation-bar method, using bit 8192 on the decor view and the
            // status-bar helpers on the controller.
            Window window = this.window;
            if (enabled) {
                if (window != null) {
                    View decorView = window.getDecorView();
                    decorView.setSystemUiVisibility(decorView.getSystemUiVisibility() | 8192);
                }
                StatusBarsAppearanceHelper.setStatusBarsAppearance(this.insetsController);
                return;
            }
            if (window != null) {
                View decorView2 = window.getDecorView();
                // -8193 is ~8192, so only bit 8192 is cleared.
                decorView2.setSystemUiVisibility(decorView2.getSystemUiVisibility() & (-8193));
            }
            WindowInsetsControllerHelper.clearStatusBarsAppearance(this.insetsController);
        }
    }
}
