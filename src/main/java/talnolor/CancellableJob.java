/*
 * A CoroutineJob that can report the CancellationException it was cancelled with.
 */
package talnolor;

import java.util.concurrent.CancellationException;

@GeneratedSerializerMarker
public interface CancellableJob extends CoroutineJob {
   CancellationException getCancellationException();
}
