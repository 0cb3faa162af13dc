/*
 * Defines the contract for an action-bar-style toolbar wrapper. Every implementation must provide
 * the abstract methods, while the others have defaults that do nothing or return null or false, so
 * a subclass overrides only the features it supports. LayoutParams adds a gravity to margin layout
 * parameters for views passed to attachView.
 */
package talnolor;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

public abstract class ToolbarAdapter {
  public abstract void setTitle(String title);

  public void setSubtitle(CharSequence subtitle) {}

  public abstract int getDisplayOptions();

  public void setDisplayOptions(int options) {}

  public abstract void setVisibleTitle(boolean newVal);

  public void setBackgroundDrawable(Drawable d) {}

  public abstract void setBackground(ColorDrawable d);

  public void setHomeButtonEnabled(boolean newVal) {}

  public abstract void setNavigationIconRes(int view);

  public abstract void invalidateMenu();

  /**
   * Returns null unless overridden, so callers get no action mode from an implementation without
   * support.
   */
  public ToolbarActionMode createActionMode(ToolbarActionModes.Callback callback) {
    return null;
  }

  public void setDisplayHomeAsUp(boolean showHomeAsUp) {}

  public abstract void refresh();

  public abstract void attachView(View view, LayoutParams layoutParams);

  /**
   * Null unless overridden; callers must handle a missing themed context.
   */
  public Context getThemedContext() {
    return null;
  }

  public void setNavigationMode(int navigationMode) {}

  public abstract void setCustomView(View customView);

  public abstract void setAutoHideEnabled(boolean enabled);

  public void setShowHideAnimationEnabled(boolean enabled) {}

  public abstract void setIndeterminate(boolean enabled);

  public abstract void setProgress(int value);

  public void show() {}

  public void hide() {}

  public boolean isShowing() {
    return false;
  }

  public boolean isTitleEnabled() {
    return false;
  }

  public abstract View getView();

  /**
   * Both key hooks return false by default, reporting the event as not handled.
   */
  public boolean onKeyShortcut(int keyCode, KeyEvent event) {
    return false;
  }

  public boolean onKeyEvent(KeyEvent event) {
    return false;
  }

  public boolean collapseActionView() {
    return false;
  }

  public void setHasNonEmptyTitle(boolean hasNonEmptyTitle) {}

  public boolean isOverflowShowing() {
    return false;
  }

  public void setElevation(float elevation) {}

  public interface Listener {
    void onChanged();
  }

  public static class LayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;

    public LayoutParams(int width, int height) {
      super(width, height);
      // New params default to START | CENTER_VERTICAL, placing the view at the leading edge and
      // centred vertically.
      this.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
    }

    public LayoutParams(LayoutParams source) {
      super(source);
      // Copying from another LayoutParams of this type keeps its gravity as well as its size and
      // margins.
      this.gravity = source.gravity;
    }

    public LayoutParams(ViewGroup.LayoutParams source) {
      // Built from generic params, gravity stays 0 (Gravity.NO_GRAVITY), as it also does when
      // built from attributes in the constructor below.
      super(source);
    }

    public LayoutParams(Context c, AttributeSet attrs) {
      super(c, attrs);
    }
  }
}
