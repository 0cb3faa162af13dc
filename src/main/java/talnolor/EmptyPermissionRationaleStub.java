package talnolor;

/**
 * Marker type with no members; it exists only to be recognised by type.
 */
public final class EmptyPermissionRationaleStub implements Marker {
}
