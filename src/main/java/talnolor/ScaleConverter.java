/*
 * Two-way conversion between pixel and dp values, both as floats.
 */
package talnolor;

public interface ScaleConverter {
    float toDp(float px);

    float toPx(float dp);
}
