/*
 * Runs one of two actions by kind. Kind 0 treats the target as an HttpConnection and sends a ping
 * through its writer, passing any IOException to fail. Any other kind invokes the target as an
 * HttpConnection.Task.
 */
package talnolor;

import java.io.IOException;

public final class FlushTask extends NamedTask {
    public final int kind;
    public final Object target;

    public FlushTask(Object target, int kind, String name) {
        super(name, true);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final long execute() {
        switch (this.kind) {
            case 0:
                HttpConnection httpConnection = (HttpConnection) this.target;
                httpConnection.getClass();
                try {
                    httpConnection.writer.ping(2, 0, false);
                    break;
                } catch (IOException e) {
                    httpConnection.fail(e);
                    break;
                }
            default:
                ((HttpConnection.Task) this.target).invoke();
                break;
        }
        // Returns -1 for every kind, including after a failed ping.
        return -1L;
    }
}
