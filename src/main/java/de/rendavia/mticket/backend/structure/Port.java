package de.rendavia.mticket.backend.structure;

/**
 * The port of a backend server, when it is not the default one of the protocol.
 */
public class Port {

    private final int value;

    public Port(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
