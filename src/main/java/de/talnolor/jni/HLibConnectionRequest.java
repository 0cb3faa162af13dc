/*
 * Wraps a native object known by a Long handle. Apart from equals and hashCode, every public
 * method forwards to one private native method and passes the handle first. The static getOption,
 * getLocationType and getDefault pass 0 in the handle position and need no instance. Object
 * arguments (HLibLocation, HLibTime, HLibDate, HLibString) are passed by their own handles, or 0
 * when the argument is null. Equality and hashing depend only on the handle value, so two wrappers
 * over the same handle compare equal.
 */
package de.talnolor.jni;

public class HLibConnectionRequest {
	
	/**
	 * Boxed, so it must be non-null before any instance method runs: each call unboxes it into a
	 * long, and equals and hashCode call methods on it, so a null handle throws
	 * NullPointerException.
	 */
	protected Long handle = null;
	protected boolean closed = false;
	
	/**
	 * Stores the handle as given, with no native call and no check.
	 */
	public HLibConnectionRequest(Long handle) {
		this.handle = handle;
	}
	
	@SuppressWarnings("unused")
	private native long __m10(long handle, int option);
	@SuppressWarnings("unused")
	private native long __m11(long handle, int option, int[] requestHandles, int rHandleSize);
	private native boolean __m12(long handle, int option, int value);
	private native boolean __m13(long handle, long timeHandle);
	@SuppressWarnings("unused")
	private native long   __m14(long handle);
	private native boolean __m15(long handle, long dateHandle);
	@SuppressWarnings("unused")
	private native long   __m16(long handle);
	private native boolean __m17(long handle, int flag, boolean value);
	@SuppressWarnings("unused")
	private native boolean __m18(long handle, int flag);
	private native boolean __m19(long handle, int option);
	@SuppressWarnings("unused")
	private native int __m20(long handle);
	@SuppressWarnings("unused")
	private native boolean __m21(long handle, int option);
	@SuppressWarnings("unused")
	private native int __m22(long handle);
	private native boolean __m23(long handle, int option, int offset, boolean value);
	private native boolean __m24(long handle, int option, int length, boolean value);
	@SuppressWarnings("unused")
	private native boolean __m25(long handle, int i, int j);
	@SuppressWarnings("unused")
	private native boolean __m26(long handle, int option, int offset);
	private native boolean __m27(long handle, int option);
	@SuppressWarnings("unused")
	private native int __m28(long handle);
	@SuppressWarnings("unused")
	private native boolean __m29(long handle, int option);
	@SuppressWarnings("unused")
	private native int __m30(long handle);
	@SuppressWarnings("unused")
	private native boolean __m31(long handle, int i);
	@SuppressWarnings("unused")
	private native int __m32(long handle);
	private native boolean __m33(long handle, int option);
	@SuppressWarnings("unused")
	private native int __m34(long handle);
	private native void __m35(long handle, long strHandle, int option);
	@SuppressWarnings("unused")
	private native void __m36(long handle, int i, long locHandle, int k);
	private native void __m37(long handle);
	
	private static native int __m39(long handle);

	private native void __m4(long handle);
	
	@SuppressWarnings("unused")
	private static native int __m40(long handle);
	@SuppressWarnings("unused")
	private native int __m41(long handle);
	private static native int __m5(long handle, int option);
	private native boolean __m6(long handle, int i, long locHandle);
	@SuppressWarnings("unused")
	private native boolean __m7(long handle, int i, long locHandle, int j);
	private native boolean __m8(long handle, int i, long locHandle, int j, int k);
	private static native int __m9(long handle, long locationHandle);	
	
	/**
	 * Forwards the handle to __m4 and changes no Java field, so handle and closed keep their
	 * values afterwards.
	 */
	public void free() {
		__m4(handle);
	}
	
	/**
	 * Static, so 0l stands in for an instance handle and no HLibConnectionRequest is needed.
	 */
	public static int getOption(int request) {
		return __m5(0l, request);
	}
	
	public boolean setLocation(int i, HLibLocation loc) {
		// A null location is passed as handle 0 instead of throwing; setTime, setDate and
		// setString follow the same pattern.
		return __m6(handle, i, loc == null ? 0 : loc.getHandle());
	}
	
	public boolean setLocationWithRange(int i, HLibLocation loc, int j, int k) {
		return __m8(handle, i, loc == null ? 0 : loc.getHandle(), j, k);
	}
	
	public static int getLocationType(HLibLocation loc) {
		// Static like getOption: passes 0 as the handle and then the location's handle, or 0 for a
		// null location.
		return __m9(0l, loc == null ? 0 : loc.getHandle());
	}
	
	public boolean setIntOption(int option, int value) {
		return __m12(handle, option, value);
	}

	public boolean setTime(HLibTime time) {
		return __m13(handle, time == null ? 0 : time.getHandle());
	}

	public boolean setDate(HLibDate date) {
		return __m15(handle, date == null ? 0 : date.getHandle());
	}
	
	public boolean setFlag(int flag, boolean value) {
		return __m17(handle, flag, value);
	}
	
	public boolean hasOption(int option) {
		return __m19(handle, option);
	}

	public boolean setOptionAt(int option, int offset, boolean value) {
		return __m23(handle, option, offset, value);
	}

	public boolean setOptionRange(int option, int offset, boolean value) {
		return __m24(handle, option, offset, value);
	}

	public boolean removeOption(int option) {
		return __m27(handle, option);
	}

	public boolean checkOption(int option) {
		return __m33(handle, option);
	}

	public void setString(HLibString str, int option) {
		// Unlike the boolean setters, this one gets no success flag back from __m35.
		__m35(handle, str == null ? 0 : str.getHandle(), option);
	}

	public void reset() {
		__m37(handle);
	}

	public static int getDefault() {
		// Static: passes 0 as the handle to __m39 and returns its int.
		return __m39(0);
	}
	
	@Override
	public boolean equals(Object object) {
		// instanceof is false for null, so equals(null) returns false before any handle is read.
		if (!(object instanceof HLibConnectionRequest)) {
			return false;
		}
		// Long.equals compares numeric values, not identity, so two separate Long objects holding
		// the same number are equal.
		return handle.equals(((HLibConnectionRequest)object).handle);
	}

	@Override
	public int hashCode() {
		// Matches equals: the same handle value always gives the same hash.
		return handle.hashCode();
	}
}
