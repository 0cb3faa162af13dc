package talnolor

/**
 * The connector of the LIB ticket library (ModuleRegistry.Kind.LIB), which that library brings;
 * this app ships none.
 */
interface LibraryModule
