/*
 * Per-message metadata that SchemaRegistry reads to pick a schema implementation.
 */
package talnolor;

public interface MessageSchemaInfo {
    KeyMaterial getSyntax();

    KeyPolicy getDescriptor();

    boolean hasRawDescriptor();
}
