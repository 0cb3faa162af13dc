/*
 * Contract for something that can be shown, checked, dismissed, and asked for its content view.
 */
package talnolor;

public interface Showable {

    void show();

    boolean isShowing();

    void dismiss();

    ContentView getContentView();
}
