package talnolor;

public final class ResultCallback2 implements ResultCallback {

    public final Function2 callback;

    public ResultCallback2(Function2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onResult(Object obj) {
        // Results delivered through this path always carry Boolean.FALSE as second argument.
        callback.invoke(obj, Boolean.FALSE);
    }
}
