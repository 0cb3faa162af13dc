/*
 * Capability implementation with no members of its own beyond a no-argument constructor.
 */
package talnolor;

public final class DefaultCapability implements Capability {

    public DefaultCapability() {
        super();
    }
}
