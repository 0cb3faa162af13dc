/*
 * Tracks one service binding for an n0f owner, keyed by an xue. It passes connect and disconnect
 * events on to every ServiceConnection registered in its map. a() starts the bind, and the service
 * callbacks then update the binder, the component and the state field f under the owner's lock
 * r.d. A delayed message with what=1 is posted for the key when binding starts and removed in both
 * callbacks, so it can only fire if neither callback arrives within r.i.
 */
package talnolor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.Collection;
import java.util.HashMap;
import java.util.concurrent.Executor;

public final class owe implements ServiceConnection, w0f {
    public final xue p;
    /**
     * Registered ServiceConnections that receive each connect and disconnect event in turn.
     */
    public final HashMap b;
    public final n0f r;

    public IBinder i;
    public ComponentName q;
    public boolean h;
    /**
     * Binding state: 2 when created, after a failed bind or after a disconnect; 3 while a bind is
     * in progress; 1 once connected.
     */
    public int f;

    public owe(n0f server, xue key) {
        this.r = server;
        this.p = key;
        b = new HashMap();
        f = 2;
    }

    /**
     * Sets the state to 3 before binding so callers see a bind in progress even while the bind
     * call itself is still running.
     */
    public final void a(String str, Executor executor) {
        f = 3;
        StrictMode.VmPolicy policy = StrictMode.getVmPolicy();
        // From API 31 on, the VM policy is relaxed with permitUnsafeIntentLaunch for the bind, and
        // the finally block restores the previous policy even if the bind throws.
        if (Build.VERSION.SDK_INT >= 31) {
            StrictMode.setVmPolicy(
                    new StrictMode.VmPolicy.Builder(policy).permitUnsafeIntentLaunch().build()
            );
        }
        try {
            n0f outerClass = this.r;
            hv1 tracker = outerClass.g;
            Context context = outerClass.e;
            Intent intent = p.a(context);
            // Holds the bind result, and the outcome decides whether the delayed message is posted
            // or the connection is undone.
            h = tracker.d(
                    context,
                    str,
                    intent,
                    this,
                    4225,
                    executor);
            if (h) {
                Message message = r.f.obtainMessage(1, p);
                r.f.sendMessageDelayed(message, r.i);
            } else {
                // After a failed bind the state goes back to 2 and an unbind is tried. An
                // IllegalArgumentException from that unbind is ignored.
                f = 2;

                try {
                    n0f outerClass2 = this.r;
                    hv1 tracker2 = outerClass2.g;
                    Context context2 = outerClass2.e;
                    tracker2.c(context2, this);
                } catch (IllegalArgumentException illegalArgumentException) {
                }
            }
        } finally {
            StrictMode.setVmPolicy(policy);
        }
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        // A dead binding is handled exactly like a disconnect: the binder is cleared and the state
        // goes back to 2.
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        synchronized (r.d) {
            r.f.removeMessages(1, p);
            i = iBinder;
            this.q = componentName;

            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) b.values()) {
                serviceConnection.onServiceConnected(componentName, iBinder);
            }

            // The state becomes 1 only after every registered connection has been told about the
            // new binder.
            f = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        synchronized (r.d) {
            r.f.removeMessages(1, p);
            i = null;
            this.q = componentName;

            for (ServiceConnection serviceConnection : (Collection<ServiceConnection>) b.values()) {
                serviceConnection.onServiceDisconnected(componentName);
            }

            f = 2;
        }
    }
}
