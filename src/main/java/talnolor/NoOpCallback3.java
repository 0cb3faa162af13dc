package talnolor;

/**
 * ViewCallback whose start, setText and finish all do nothing.
 */
public final class NoOpCallback3 implements ViewCallback {
  @Override
  public final void start() {}
  
  @Override
  public final void setText(CharSequence paramCharSequence) {}
  
  @Override
  public final void finish() {}
}
