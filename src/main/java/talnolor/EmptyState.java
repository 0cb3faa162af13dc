/*
 * Job state with only an active flag and no pending list; toString prints Empty{Active} or
 * Empty{New}.
 */
package talnolor;

public final class EmptyState implements JobState {
	public final boolean active;

	public EmptyState(boolean active) {
		this.active = active;
	}

	@Override
	public final boolean isActive() {
		return this.active;
	}

	@Override
	public final JobNodeList getPending() {
		// Null signals that this state has no pending node list.
		return null;
	}

	@Override
	public final String toString() {
		StringBuilder stringBuilder = new StringBuilder("Empty{");
		stringBuilder.append(this.active ? "Active" : "New");
		stringBuilder.append('}');
		return stringBuilder.toString();
	}
}
