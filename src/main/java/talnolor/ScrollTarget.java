package talnolor;

public interface ScrollTarget {
    float getValue();

    void setListener(ScrollListener scrollListener);

    /**
     * A listener can be passed per call, separately from the one given to setListener.
     */
    boolean tryScroll(float x, float y, ScrollListener scrollListener);
}
