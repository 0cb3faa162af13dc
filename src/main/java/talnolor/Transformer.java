/*
 * Transforms a resource of one type into another, using decode options.
 */
package talnolor;

public interface Transformer<Z, R> {
    Resource<R> transform(Resource<Z> resource, DecodeOptions decodeOptions);
}
