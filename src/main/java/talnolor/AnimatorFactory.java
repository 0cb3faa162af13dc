/*
 * Builds an ObjectAnimator that moves a typed Property along a Path; it passes no TypeConverter,
 * so path points reach the property unconverted.
 */
package talnolor;

import android.animation.ObjectAnimator;
import android.graphics.Path;
import android.util.Property;

public final class AnimatorFactory {

  public static <T, V extends Object> ObjectAnimator createObjectAnimator(final T target,
      final Property<T, V> property, final Path path) {
    return ObjectAnimator.ofObject(target, property, null, path);
  }
}
