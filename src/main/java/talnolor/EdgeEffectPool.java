/*
 * Lazily creates and caches one EdgeEffect per side; all of them share the pool's color and, when
 * it is set, its size. On API 31 and later, EdgeEffectApi31 builds each effect; earlier versions
 * get a GlowEdgeEffect. The static helpers treat a null effect as idle.
 */
package talnolor;

import android.content.Context;
import android.os.Build;
import android.widget.EdgeEffect;

public final class EdgeEffectPool {
    public EdgeEffect bottomEffect;
    public EdgeEffect bottomPullEffect;
    public final Context context;
    public final int color;
    public EdgeEffect leftEffect;
    public EdgeEffect leftPullEffect;
    public EdgeEffect rightEffect;
    public EdgeEffect rightPullEffect;
    /**
     * Holds the width in the high 32 bits and the height in the low 32 bits. A value of 0 means no
     * size has been set yet.
     */
    public long size = 0;
    public EdgeEffect topEffect;
    public EdgeEffect topPullEffect;

    public EdgeEffectPool(int color, Context context) {
        this.context = context;
        this.color = color;
    }

    /**
     * Returns true only on API 31 or later, for a non-null effect whose reported distance is
     * non-zero.
     */
    public static boolean hasDistance(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        // Distance is only reported from API 31 on; older versions count as zero.
        float distance = Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.INSTANCE.getDistance(edgeEffect) : 0.0f;
        return distance != 0.0f;
    }

    public static boolean isNotFinished(EdgeEffect edgeEffect) {
        if (edgeEffect == null) {
            return false;
        }
        return !edgeEffect.isFinished();
    }

    public final EdgeEffect createEdgeEffect() {
        EdgeEffect edgeEffect = Build.VERSION.SDK_INT >= 31 ? EdgeEffectApi31.INSTANCE.create(this.context, null) : new GlowEdgeEffect(this.context);
        edgeEffect.setColor(this.color);
        // Size is applied only when set, and only at creation, so changing size later does not
        // resize effects that are already cached. Example: a size of (300L << 32) | 200 gives
        // setSize(300, 200).
        if (!PackedSize.packedEquals(this.size, 0)) {
            long packedSize = this.size;
            edgeEffect.setSize((int) (packedSize >> 32), (int) (packedSize & 4294967295L));
        }
        return edgeEffect;
    }

    /**
     * Creates the effect on the first call and returns the same instance on later calls. The left,
     * right and top getters work the same way.
     */
    public final EdgeEffect getBottomEffect() {
        EdgeEffect edgeEffect = this.bottomEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect();
            this.bottomEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getLeftEffect() {
        EdgeEffect edgeEffect = this.leftEffect;
        if (edgeEffect == null) {
            EdgeEffect createEdgeEffect = createEdgeEffect();
            this.leftEffect = createEdgeEffect;
            edgeEffect = createEdgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getRightEffect() {
        EdgeEffect edgeEffect = this.rightEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect();
            this.rightEffect = edgeEffect;
        }
        return edgeEffect;
    }

    public final EdgeEffect getTopEffect() {
        EdgeEffect edgeEffect = this.topEffect;
        if (edgeEffect == null) {
            edgeEffect = createEdgeEffect();
            this.topEffect = edgeEffect;
        }
        return edgeEffect;
    }
}
