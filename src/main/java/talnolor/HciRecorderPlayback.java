/*
 * Coroutine block that answers a request from a stored recording instead of the network. It takes
 * the given recording, or the top of HciRecorder.stack when none is given, and derives a file name
 * from the request. It looks for that file first among classpath assets, then in the app's private
 * files. It decodes the file as a JSON HciRecorder.Result and returns its response. A missing file
 * or unreadable content ends in a PlaybackException.
 */
package talnolor;

import android.content.Context;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;

@CoroutineDebugInfo(c = "de.talnolor.net.hci.HciRecorder$playback$2", f = "HciRecorder.kt", l = {}, m = "invokeSuspend")
public final class HciRecorderPlayback extends SuspendBlock implements TwoArgFunction {
    public final HciRecorder.Recording $src;
    public final RequestBase $req;
    public final Context $context;

    public HciRecorderPlayback(HciRecorder.Recording recording, RequestBase requestBase, Context context, CoroutineContinuation<? super HciRecorderPlayback> continuation) {
        super(2, (CoroutineContinuation) continuation);
        this.$src = recording;
        this.$req = requestBase;
        this.$context = context;
    }

    // Builds a fresh block bound to the given continuation and runs it straight away with a unit
    // resume value.
    @Override
    public final Object invoke(Object object, Object object2) {
        return ((HciRecorderPlayback) (Object) this.create((LaunchScope) object, (CoroutineContinuation) object2)).invokeSuspend(UnitValue.INSTANCE);
    }

    // Copies the captured recording, request and context into a new instance, so each invocation
    // runs on its own block.
    @Override
    public final CoroutineContinuation<UnitValue> create(Object object, CoroutineContinuation<?> continuation) {
        return (CoroutineContinuation<UnitValue>) (CoroutineContinuation) new HciRecorderPlayback(this.$src, this.$req, this.$context, (CoroutineContinuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            ResultChecks.throwOnFailure(obj);
            HciRecorder.Recording recording = this.$src;
            // A null recording falls back to whatever is on top of the recorder stack at the time
            // of the call.
            if (recording == null) {
                recording = HciRecorder.stack.peek();
            }
            String fileName = recording.fileName(this.$req);
            JsonFormats.json.encode(RequestBase.Companion.serializer(), this.$req);
            Context context = this.$context;
            // Bundled assets are tried first, then the app's private files
            ClassLoader classLoader = HciRecorder.class.getClassLoader();
            InputStream inputStream = null;
            if (classLoader != null) {
                // The resource name gets the "assets/" prefix, so a file named "abc.json" is
                // looked up as "assets/abc.json" on the class loader.
                inputStream = classLoader.getResourceAsStream("assets/" + fileName);
            }
            if (inputStream == null) {
                try {
                    // A FileNotFoundException is turned into null, so a missing private file takes
                    // the same path as a missing asset: an error log, then the PlaybackException
                    // below.
                    inputStream = context.openFileInput(fileName);
                } catch (FileNotFoundException fileNotFoundException) {
                    inputStream = null;
                }
                if (inputStream == null) {
                    Log.e("HciRecorder", "result file not found: " + fileName);
                }
            }
            if (inputStream == null) {
                throw new PlaybackException("HciRecorder: no result stored for this request");
            }
            ServiceResponse serviceResponse;
            try {
                try {
                    // Any decoding failure is rethrown as a PlaybackException that carries the
                    // original message, so callers see a single exception type for bad content.
                    serviceResponse = ((HciRecorder.Result) ProjectPrefUtils.decodeFrom(JsonFormats.json, HciRecorder.Result.Companion.serializer(), inputStream)).response;
                } catch (Exception exception) {
                    throw new PlaybackException("HciRecorder: Error reading result: " + exception.getMessage());
                }
            } catch (Throwable throwable) {
                // On any failure, the stream is closed with the throwable passed along, and then
                // the throwable is rethrown. On success, the close on the next step runs with null
                // instead.
                try {
                    throw throwable;
                } finally {
                    ConstantsKt.closeFinally(inputStream, throwable);
                }
            }
            ConstantsKt.closeFinally(inputStream, null);
            return serviceResponse;
        } catch (Throwable throwable) {
            // Sends every throwable, checked ones included, out of invokeSuspend unchanged,
            // although the method declares none.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable leaves as
        // it is. The RuntimeException return type only lets callers write throw in front of the
        // call.
        throw (T) thrown;
    }
}
