package talnolor;

/**
 * Declares width and height getters, plus intrinsic sizes computed for a RequestQuery.
 */
public interface IntrinsicSize {
    float getIntrinsicWidth(RequestQuery requestQuery);

    float getHeight();

    float getWidth();

    float getIntrinsicHeight(RequestQuery requestQuery);
}
