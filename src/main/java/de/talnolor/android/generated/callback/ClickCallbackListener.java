package de.talnolor.android.generated.callback;

/**
 * A binding whose layout has click expressions; the source id tells which view was clicked.
 */
public interface ClickCallbackListener {
    void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0);
}
