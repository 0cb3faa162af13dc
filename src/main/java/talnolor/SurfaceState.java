/*
 * Mutable pair of a surface holder and a surface texture, both null until set.
 */
package talnolor;

import android.graphics.SurfaceTexture;
import android.view.SurfaceHolder;

public final class SurfaceState {
   public SurfaceHolder surfaceHolder;
   public SurfaceTexture surfaceTexture;
}
