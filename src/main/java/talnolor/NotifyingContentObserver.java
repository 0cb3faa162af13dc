/*
 * ContentObserver that sends Unit on the channel with trySend for every change, without suspending
 * the handler's thread; the changed URI is ignored.
 */
package talnolor;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

public final class NotifyingContentObserver extends ContentObserver {

    public final Channel listener;

    public NotifyingContentObserver(Channel channel, Handler handler) {
        super(handler);
        this.listener = channel;
    }

    @Override
    public final void onChange(boolean selfChange, Uri uri) {
        this.listener.trySend(Unit.INSTANCE);
    }
}
