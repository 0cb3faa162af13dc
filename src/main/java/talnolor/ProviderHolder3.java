/*
 * Stores the given ProviderSource in a final field and declares no methods.
 */
package talnolor;

public final class ProviderHolder3 implements ProviderHolder {
  public final ProviderSource source;

  public ProviderHolder3(ProviderSource source) {
    this.source = source;
  }
}
