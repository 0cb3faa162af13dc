/*
 * A KeyValueDescriptor subclass that only passes its serial name and its key and value descriptors
 * up.
 */
package talnolor;

public final class LabeledValue extends KeyValueDescriptor {
   public LabeledValue(String serialName, SerialDescriptor keyDescriptor, SerialDescriptor valueDescriptor) {
      super(serialName, keyDescriptor, valueDescriptor);
   }
}
