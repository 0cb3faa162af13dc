/*
 * Unchecked exception whose message and cause go straight to RuntimeException.
 */
package talnolor;

public final class ReportedException extends RuntimeException {
  public ReportedException(String message, Throwable cause) {
    super(message, cause);
  }
}
