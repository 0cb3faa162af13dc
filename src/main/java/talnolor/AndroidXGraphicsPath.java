/*
 * Loads the native library androidx.graphics.path once, when this class is first initialized.
 */
package talnolor;

public abstract class AndroidXGraphicsPath {

    static {
        System.loadLibrary("androidx.graphics.path");
    }
}
