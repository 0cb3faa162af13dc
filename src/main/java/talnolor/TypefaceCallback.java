/*
 * Font retrieval callback that hands a typeface to a consumer. On success it passes the retrieved
 * typeface; on failure it passes the fallback typeface given to the constructor. Setting cancelled
 * beforehand suppresses both paths.
 */
package talnolor;

import android.graphics.Typeface;

public final class TypefaceCallback extends ServiceConnectionManager {
    public boolean cancelled;
    public final Typeface typeface;
    public final TypefaceConsumer callback;

    public interface TypefaceConsumer {
        void apply(Typeface typeface);
    }

    public TypefaceCallback(TypefaceConsumer consumer, Typeface typeface2) {
        this.typeface = typeface2;
        this.callback = consumer;
    }

    @Override
    public final void onFontRetrievalFailed(int reason) {
        if (!this.cancelled) {
            this.callback.apply(this.typeface);
        }
    }

    @Override
    public final void onFontRetrieved(Typeface typeface2, boolean fontWasRetrievedOffline) {
        if (!this.cancelled) {
            this.callback.apply(typeface2);
        }
    }
}
