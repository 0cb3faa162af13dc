package talnolor;

import androidx.activity.result.ActivityResultCallback;

import java.util.Map;

/**
 * The get-help screen's location permission answer. Nothing to do here: the screen asks for the
 * position again when it resumes after the request.
 */
public final class HelpPermissionResult implements ActivityResultCallback<Map<String, ? extends Boolean>>, ResultCallback5 {
    @Override
    public void onActivityResult(Map<String, ? extends Boolean> result) {
    }

    @Override
    public void onResult(PermissionResult result) {
    }
}
