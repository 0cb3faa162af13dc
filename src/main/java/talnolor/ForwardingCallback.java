/*
 * Adapts two callback interfaces onto a pair of stored objects: accept casts them and the list
 * value and hands them to EmbeddingCompat.a, while onResult casts them and passes the map wrapper
 * on to GoogleMapComponent.updateLayerFor.
 */
package talnolor;

import androidx.window.embedding.EmbeddingCompat;
import androidx.window.embedding.EmbeddingInterfaceCompat;
import androidx.window.extensions.core.util.function.Consumer;

import de.talnolor.googlemap.component.GoogleMapComponent;

import java.util.List;

public final class ForwardingCallback implements Consumer, MapResultCallback {
    public final Object embeddingHolder;
    public final Object contextHolder;

    /**
     * ctx becomes the first argument of both forwarded calls and embed the second, so the casts
     * fix which objects each use accepts.
     */
    public ForwardingCallback(Object ctx, Object embed) {
        contextHolder = ctx;
        embeddingHolder = embed;
    }

    @Override
    public void accept(Object value) {
        EmbeddingCompat.a((EmbeddingInterfaceCompat.EmbeddingCallbackInterface) contextHolder, (EmbeddingCompat) embeddingHolder, (List) value);
    }

    @Override
    public void onResult(GoogleMapWrapper holder) {
        GoogleMapComponent.updateLayerFor((GoogleMapComponent) contextHolder, (MapLayer) embeddingHolder, holder);
    }
}
