/*
 * Kotlin Function1 that maps a PushAbo to its destination location name and turns a null input
 * into a null result.
 */
package talnolor;

import de.talnolor.data.PushAbo;
import kotlin.jvm.functions.Function1;

public final class DestinationNameExtractor implements Function1 {
    @Override
    public final Object invoke(Object obj) {
        PushAbo tmpAbo = (PushAbo) obj;
        if (tmpAbo != null) {
            return tmpAbo.getDestinationLocationName();
        }
        return null;
    }
}
