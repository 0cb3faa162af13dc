/*
 * Maps an offset, count and query in a layout context to an index.
 */
package talnolor;

public interface OffsetResolver {
    int resolveIndex(LayoutContext layoutContext, long offset, int count, RequestQuery requestQuery);
}
