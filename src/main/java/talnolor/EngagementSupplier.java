/*
 * Supplies one shared Engagement value: the singleton's holder wraps a FixEngagementFlag made in
 * the constructor, and get casts it, so the flag must be an Engagement.
 */
package talnolor;

public final class EngagementSupplier implements Supplier3 {
  public static final EngagementSupplier instance = new EngagementSupplier();
  public final Suppliers.InstanceSupplier holder;

  public EngagementSupplier() {
    FixEngagementFlag flag = new FixEngagementFlag();
    holder = new Suppliers.InstanceSupplier<>(flag);
  }

  @Override
  public final Object get() {
    return (Engagement) holder.instance;
  }
}
