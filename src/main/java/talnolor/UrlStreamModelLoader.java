/*
 * Glide loader for java.net.URL models. It wraps each URL in a GlideUrl and delegates to the
 * GlideUrl-to-InputStream loader that the factory takes from the multi-model factory.
 */
package talnolor;

import java.io.InputStream;
import java.net.URL;

public final class UrlStreamModelLoader implements ModelLoader {
    public final ModelLoader<GlideUrl, InputStream> concreteLoader;

    public static final class Factory implements ModelLoaderFactory<URL, InputStream> {
        @Override
        public final ModelLoader<URL, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamModelLoader(multiFactory.build(GlideUrl.class, InputStream.class));
        }
    }

    public UrlStreamModelLoader(ModelLoader<GlideUrl, InputStream> concreteLoader) {
        this.concreteLoader = concreteLoader;
    }

    @Override
    public final boolean handles(Object obj) {
        URL url = (URL) obj;
        // Every URL is accepted; the cast only checks the model type.
        return true;
    }

    @Override
    public final ModelLoader.LoadData buildLoadData(Object obj, int width, int height, DecodeOptions decodeOptions) {
        URL url = (URL) obj;
        // Width, height and options are forwarded unchanged to the delegate.
        return this.concreteLoader.buildLoadData(new GlideUrl(url), width, height, decodeOptions);
    }
}
