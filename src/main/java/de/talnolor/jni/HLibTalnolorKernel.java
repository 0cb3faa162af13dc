package de.talnolor.jni;

/**
 * Entry points of the offline timetable kernel in the native library "talnolor" (loaded by
 * PlanDirUpdater.initKernel); the library itself is not part of this build.
 */
public class HLibTalnolorKernel {

	public static native void initialize();

	/** Raises the kernel's error; it never returns. */
	public static native void fail();
}
