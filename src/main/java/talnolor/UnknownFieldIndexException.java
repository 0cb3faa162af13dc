/*
 * Signals a field index with no known field, naming the index.
 */
package talnolor;

public final class UnknownFieldIndexException extends FieldException {
  public UnknownFieldIndexException(int field) {
    super("An unknown field for index " + field);
  }
}
