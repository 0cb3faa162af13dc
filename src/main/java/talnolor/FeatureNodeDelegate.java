/*
 * Registration call whose draw step makes the owner's remote call with the node's client and this
 * call's result source, then records the owner in the node's listener map under the holder's key.
 * getLayers returns null, applyMeasure does nothing, and isEnabled returns true.
 */
package talnolor;

public final class FeatureNodeDelegate extends RegistrationCall {

    @Override
    public final NameVersion[] getLayers(final ClientConnection node) {
        return null;
    }


    @Override
    public final void applyMeasure(final CallTracker measurable, final boolean isTerminal) {
    }

    @Override
    public final boolean isEnabled(final ClientConnection node) {
        return true;
    }

    @Override
    public final void buildDrawCommands(final ClientConnection node) {
        owner.registration.methods.remoteCall.accept(node.client, this.resultSource);
        final ListenerSlot.Key key = owner.registration.holder.key;
        // When the holder has no key, the listener map is left unchanged, so the owner is not
        // recorded on that node.
        if (key != null) {
            node.listeners.put(key, owner);
        }

    }

    public final ListenerRegistration owner;


    public FeatureNodeDelegate(ListenerRegistration owner, TaskResultSource key) {
        super(3, key);
        this.owner = owner;
    }
}
