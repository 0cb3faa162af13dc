package talnolor;

import android.view.View;

/**
 * The accessibility delegate each home module view is given; it keeps the platform's default
 * behaviour.
 */
public final class AccessibilityHelper extends View.AccessibilityDelegate {
}
