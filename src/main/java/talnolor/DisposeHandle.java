/*
 * Disposing detaches the owner by setting its callback to null.
 */
package talnolor;

public final class DisposeHandle implements Disposable {
	public final Reporter owner;

	public DisposeHandle(Reporter owner) {
		this.owner = owner;
	}

	@Override
	public final void dispose() {
		this.owner.callback = null;
	}
}
