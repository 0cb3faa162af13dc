/*
 * Abstract base whose single method receives a ViewStub to inflate.
 */
package talnolor;

import android.view.ViewStub;

public abstract class ViewStubInflater {
    public abstract void inflate(ViewStub viewStub);
}
