/*
 * Contract for filling a platform ShortcutInfo.Builder from a shortcut candidate within a context,
 * reporting the outcome as a boolean.
 */
package talnolor;

import android.content.Context;
import android.content.pm.ShortcutInfo;

import de.talnolor.shortcuts.ShortcutCandidate;

public interface ShortcutFactory {
    boolean buildShortcut(Context context, ShortcutCandidate candidate, ShortcutInfo.Builder builder);
}
