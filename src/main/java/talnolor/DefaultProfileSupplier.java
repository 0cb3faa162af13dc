/*
 * A Function0 whose invoke returns FilterCategory.createDefault() on each call.
 */
package talnolor;

public final class DefaultProfileSupplier implements Function0 {
   @Override
   public final Object invoke() {
      return FilterCategory.createDefault();
   }
}
