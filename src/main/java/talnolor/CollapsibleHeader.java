/*
 * Declares a position to get and set, plus count, size, reset and release.
 */
package talnolor;

public interface CollapsibleHeader {
    int getCount();

    int getPosition();

    int getSize();

    void release();

    void reset();

    void setPosition(int position);
}
