/*
 * Contract for callbacks that expose a name and accept a ProtoWriter handler.
 */
package talnolor;

/**
 * Allgemeines Callback-Interface.
 */
public interface NamedCallbackInterface {

    String getName();

    void setHandler(ProtoWriter handler);
}
