/*
 * Scores how well a source preview size fits a destination size and returns the whole destination
 * as the bounds rectangle.
 */
package talnolor;

import android.graphics.Rect;

public final class ImageSizeScorer extends PreviewSizeStrategy {
    @Override
    public final float score(PreviewSize src, PreviewSize dest) {
        if (src.width <= 0 || src.height <= 0)
            return 0.f;

        float xScale = (src.width * 1f) / dest.width;

        if (xScale < 1)
            xScale = 1 / xScale;

        float yScale = (src.height * 1f) / dest.height;

        if (yScale < 1)
            yScale = 1 / yScale;

        // Each scale is folded to at least 1, so shrinking and growing count alike. For example,
        // 1280x720 against 1920x1080 gives 1.5 and 1.5, so 1 / 2.25 ≈ 0.44. The aspect term is
        // then cubed, so equal ratios keep that score.
        float scorePower1 = 1 / xScale / yScale;

        float xScale2 = (src.width * 1f / src.height) / (dest.width * 1f / dest.height);

        if (xScale2 < 1)
            xScale2 = 1 / xScale2;

        float scorePower2 = 1 / xScale2 / xScale2 / xScale2;
        return scorePower1 * scorePower2;
    }


    @Override
    public final Rect bounds(PreviewSize src, PreviewSize dest) {
        return new Rect(0, 0, dest.width, dest.height);
    }
}
