/*
 * Supplies one shared Availability value: the singleton's holder wraps an AvailabilityFlag made in
 * the constructor, and get casts it back, so that flag must be an Availability.
 */
package talnolor;

public final class AvailabilityProvider implements Supplier3 {
   public static final AvailabilityProvider instance = new AvailabilityProvider();
   public final Suppliers.InstanceSupplier holder;

   public AvailabilityProvider() {
      AvailabilityFlag flag = new AvailabilityFlag();
      holder = new Suppliers.InstanceSupplier<>(flag);
   }

   /**
    * Calling get forces the static instance to exist, and the method returns true in every case.
    */
   public static boolean ensureInitialized() {
      instance.get();
      return true;
   }

   @Override
   public final Object get() {
      return (Availability) holder.instance;
   }
}
