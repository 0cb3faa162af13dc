/*
 * Maps a raw result to an arbitrary result object.
 */
package talnolor;

public interface ResultMapper {
    Object map(RawResult rawResult);
}
