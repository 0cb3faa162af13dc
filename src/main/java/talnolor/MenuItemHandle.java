package talnolor;

/**
 * A toolbar entry as the screens keep it after adding it: its enabled and visible state can be
 * changed later.
 */
public interface MenuItemHandle {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    void setVisible(boolean visible);
}
