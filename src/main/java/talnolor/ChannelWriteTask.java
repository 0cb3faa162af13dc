/*
 * Defines a named task that sends one window update through the connection's writer. An
 * IOException is reported to the connection instead of being thrown.
 */
package talnolor;

import java.io.IOException;

public final class ChannelWriteTask extends NamedTask {
    public final int mode;
    public final long position;
    public final HttpConnection session;

    public ChannelWriteTask(String name, HttpConnection httpConnection, int mode, long position) {
        super(name, true);
        this.session = httpConnection;
        this.mode = mode;
        this.position = position;
    }

    @Override
    public final long runOnce() {
        HttpConnection session = this.session;
        try {
            session.writer.windowUpdate(this.position, this.mode);
        } catch (IOException e) {
            session.errorResponse(e);
        }
        // The result is -1 whether the write succeeded or failed.
        return -1L;
    }
}
