/*
 * Runs a deferred step for the vpe owner. It calls u with the stored entry, false and the stored
 * time, clears owner.e, and then passes a new lre to r on the client obtained from hje.a.
 */
package talnolor;

public final class DelayedSubmitRunnable implements Runnable {
    public final vpe owner;
    public final xpe entry;
    public final long time;

    public DelayedSubmitRunnable(vpe owner, xpe entry, long time) {
        this.entry = entry;
        this.time = time;
        this.owner = owner;
    }

    @Override
    public final void run() {
        vpe owner = this.owner;
        owner.u(this.entry, false, this.time);
        owner.e = null;
        nqe client = hje.a((bje) owner.a_3);
        client.r(new lre(client, null));
    }
}
