/*
 * Maps a float array of points for a given view; the method returns nothing.
 */
package talnolor;

import android.view.View;

public interface ViewPointMapper {
    void map(View view, float[] points);
}
