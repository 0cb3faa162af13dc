/*
 * Defines a host that registers lifecycle callbacks under string keys, starts activities for a
 * result, and exposes its Activity.
 */
package talnolor;

import android.app.Activity;
import android.content.Intent;

import com.google.android.gms.common.api.internal.LifecycleCallback;

public interface ActivityLifecycleHost {
    void registerCallback(String key, LifecycleCallback lifecycleCallback);

    void startActivityForResult(Intent intent, int requestCode);

    Activity getActivity();
}
