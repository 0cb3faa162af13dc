/*
 * Abstract renderer that draws one item from an icon tint, colors, a shown flag and a composer.
 */
package talnolor;

public abstract class ItemRenderer {
    public abstract void render(ButtonIconTint iconId, ButtonColors2 colorRes, boolean isShown, UiComposer composer, int changed);
}
