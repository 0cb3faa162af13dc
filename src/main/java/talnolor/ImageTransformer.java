/*
 * Cache-keyed transform that turns an image resource into one for a target width and height.
 */
package talnolor;

import android.content.Context;

public interface ImageTransformer<T> extends CacheKey {
    Resource<T> transform(Context context, Resource<T> input, int width, int height);
}
