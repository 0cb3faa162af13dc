/*
 * Maps a PushAbo to its paused flag. An IntervalPushAbo yields Boolean of isPaused, while null or
 * any other subscription yields null.
 */
package talnolor;

import de.talnolor.data.IntervalPushAbo;
import de.talnolor.data.PushAbo;

public final class IntervalPushPausedMapper implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PushAbo abo = (PushAbo) obj;
        PushAbo ipa = abo instanceof IntervalPushAbo ? (IntervalPushAbo) abo : null;
        if (ipa != null) {
            return Boolean.valueOf(ipa.isPaused());
        }
        return null;
    }
}
