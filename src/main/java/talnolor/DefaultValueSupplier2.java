/*
 * Each invoke returns the result of GroupMode2.createDefault().
 */
package talnolor;

public final class DefaultValueSupplier2 implements Function0 {
   @Override
   public final Object invoke() {
      return GroupMode2.createDefault();
   }
}
