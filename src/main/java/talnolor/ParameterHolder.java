/*
 * Holds one ContextHolder2 in a final field set by the constructor.
 */
package talnolor;

public final class ParameterHolder {
    public final ContextHolder2 context;

    public ParameterHolder(ContextHolder2 context) {
        this.context = context;
    }
}
