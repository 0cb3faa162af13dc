package talnolor;

/**
 * Callback that receives the outcome of a permission request.
 */
public interface ResultCallback5 {
    void onResult(PermissionResult result);
}
