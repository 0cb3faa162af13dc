/*
 * Records a location choice on the worker thread by writing an id and an optional NamedEntry into
 * the UpdateController reached through the UpdateOwner. The constructor captures every value up
 * front so run can be posted to that thread later. run checks it is on the worker thread before
 * touching currentId and currentEntry.
 */
package talnolor;

public final class ApplyLocationRunnable implements Runnable {
    public final String name;
    public final String id;
    public final String title;
    public final long time;
    public final UpdateOwner holder;

    public ApplyLocationRunnable(UpdateOwner updateOwner, String str, String str2, String str3, long j) {
        this.name = str;
        this.id = str2;
        this.title = str3;
        this.time = j;
        this.holder = updateOwner;
    }

    @Override
    public final void run() {
        String id = this.id;
        // A null name clears the entry, but only when no id is stored yet or the stored id
        // matches; a different stored id leaves the controller unchanged.
        if (this.name == null) {
            UpdateController updateController3 = this.holder.controller;
            updateController3.getWorker().checkOnWorkerThread();
            String str = updateController3.currentId;
            if (str == null || str.equals(id)) {
                updateController3.currentId = id;
                updateController3.currentEntry = null;
                return;
            }
            return;
        }
        NamedEntry staywhereyouare = new NamedEntry(this.title, this.name, this.time);
        UpdateController updateController4 = this.holder.controller;
        updateController4.getWorker().checkOnWorkerThread();
        String str2 = updateController4.currentId;
        // Whatever id was stored, a non-null name replaces both the id and the entry below.
        if (str2 != null) {
            str2.equals(id);
        }
        updateController4.currentId = id;
        updateController4.currentEntry = staywhereyouare;
    }
}
