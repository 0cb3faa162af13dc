package talnolor;

/**
 * A toolbar entry as the screens keep it after adding it: its enabled and visible state can be
 * changed later.
 */
public interface MenuItemHandle {
    boolean isEnabled();

    void setEnabled(boolean enabled);

    boolean isVisible();

    /** Returns the entry itself, so a screen can add an entry and hide it in one expression. */
    MenuItemHandle setVisible(boolean visible);
}
