/*
 * Reads the owner's connection at each invoke, not at construction, passes it to the callback and
 * returns l5d.a.
 */
package talnolor;

public final class ResultCallback3 implements h94 {
    public final j94 callback;
    public final RealtimeLabelProvider owner;

    public ResultCallback3(RealtimeLabelProvider owner, j94 callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Connection connection = this.owner.connection;
        this.callback.invoke(connection);
        return l5d.a;
    }
}
