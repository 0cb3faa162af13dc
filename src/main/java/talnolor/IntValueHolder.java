/*
 * Makes t6b concrete with r6b added, passing the int straight to the superclass.
 */
package talnolor;

public final class IntValueHolder
  extends t6b
  implements r6b
{
  public IntValueHolder(int i2) {
    super(i2);
  }
}
