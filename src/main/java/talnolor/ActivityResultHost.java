/*
 * Registers a result contract with a callback and returns a launcher for inputs of type I.
 */
package talnolor;

public interface ActivityResultHost {
    <I, O> LauncherHandle<I> registerForActivityResult(ActivityResultContract<I, O> contract, ActivityResultCallback<O> callback);
}
