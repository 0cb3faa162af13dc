/*
 * Creates values through the factory held in the current registry slot, and adds a helper that
 * writes comma-separated question-mark placeholders.
 */
package talnolor

public class PlaceholderBuilder : ValueProvider<Any?> {
  override fun constructInstance(): Any? {
    return (ValueRegistry.current.get() as ValueFactory).create()
  }

  public companion object {
    /**
     * Appends [count] comma-separated "?" placeholders to [builder].
     */
    @JvmStatic
    public fun appendPlaceholders(count: Int, builder: StringBuilder) {
      for (i in 0 until count) {
        builder.append("?")
        // With a count of 3 this gives "?,?,?"; a count of zero or less appends nothing.
        if (i < count - 1) builder.append(",")
      }
    }
  }
}
