package talnolor;

/**
 * A {@link LoggerBase} implementation that discards all messages.
 */
public final class NopLogger extends LoggerBase {
    /**
     * A fixed serial id keeps the serialized form stable.
     */
    private static final long serialVersionUID = -517220405410904473L;

    /**
     * Shared instance. The logger holds no state, so one is enough.
     */
    public static final NopLogger instance = new NopLogger();

    @Override
    public final void debug(final String msg) {
    }

    @Override
    public final void info(final String msg) {
    }

    /**
     * Return the name of this <code>NopLogger</code> instance.
     *
     * @return "NOP"
     */
    @Override
    public final String getName() {
        return "NOP";
    }

}
