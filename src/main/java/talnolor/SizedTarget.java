package talnolor;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public abstract class SizedTarget<T> implements ImageTargetCallbacks<T> {

  public final int width;
  public final int height;
  /**
   * This is the only mutable state. setRequest stores it as given and getRequest returns it
   * unchanged.
   */
  @Nullable public Task request;

  /**
   * Both dimensions are fixed at Integer.MIN_VALUE. The constructor throws if SizeUtil rejects
   * that pair, so no instance exists with any other size.
   */
  public SizedTarget() {
    // Ensure that the width and height are valid.
    if (!SizeUtil.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
      throw new IllegalArgumentException(
          "Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given"
              + " width: "
              + Integer.MIN_VALUE
              + " and height: "
              + Integer.MIN_VALUE);
    }
    width = Integer.MIN_VALUE;
    height = Integer.MIN_VALUE;
  }

  @Override
  public final void getSize(@NonNull SizeCallback cb) {
    cb.onSizeReady(width, height);
  }

  @Override
  public final void removeSizeCallback(@NonNull SizeCallback cb) {
    // No need to take action here.
  }

  @Nullable
  @Override
  public final Task getRequest() {
    return request;
  }

  @Override
  public final void setRequest(@Nullable Task request) {
    this.request = request;
  }

  @Override
  public final void onLoadStarted(@Nullable Drawable placeholder) {
    // No need to take action here.
  }

  @Override
  public final void onLoadStarted() {
    // No need to take action here.
  }

  @Override
  public final void onLoadFailed(@Nullable Drawable errorDrawable) {
    // No need to take action here.
  }

  @Override
  public final void onDestroy() {
    // No need to take action here.
  }

  @Override
  public final void onStop() {
    // No need to take action here.
  }
}
