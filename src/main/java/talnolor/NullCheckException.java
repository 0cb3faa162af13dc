/*
 * NullPointerException subtype, built with or without a message.
 */
package talnolor;

public final class NullCheckException extends NullPointerException {

  public NullCheckException() {}

  public NullCheckException(String message) {
    super(message);
  }
}
