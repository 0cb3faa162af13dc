/*
 * Passes the same argument, builder and flag to each formatter in the list, in list order, so that
 * several formatters write into one builder as if they were one.
 */
package talnolor

import java.util.ArrayList

public class CompositeFormatter<T>(public val formatters: ArrayList<Formatter2<T>>) : Formatter2<T> {
   public override fun append(arg: T, builder: StringBuilder, isBuildEnabled: Boolean) {
      val itr = formatters.iterator()

      while (itr.hasNext()) {
         val formatter = itr.next()
         formatter.append(arg, builder, isBuildEnabled)
      }

   }
}
