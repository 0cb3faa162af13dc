/*
 * Re-runs ProductFilterComposables.productGroup with the data source, options, extras and content
 * captured at construction, passing along the composer it is invoked with; it fits Function2, so
 * it can be called with a composer and an integer.
 */
package talnolor;

import java.util.Map;

public final class ContentLambda4 implements Function2 {
   public final ContentParams $dataSource;
   public final RequestFilter2 $options;
   public final Map $extras;
   public final Function2 $content;
   public final int $$changed;

   public ContentLambda4(ContentParams dataSource, RequestFilter2 options, Map extras, Function2 content, int changed) {
      this.$dataSource = dataSource;
      this.$options = options;
      this.$extras = extras;
      this.$content = content;
      this.$$changed = changed;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      Composer currentComposer = (Composer)composer;
      ((Integer)changed).intValue();
      // The integer argument's value is not used; the flags come from the stored changed value
      // with its lowest bit set, run through ChangedFlags.updateChangedFlags.
      int flags = ChangedFlags.updateChangedFlags(this.$$changed | 1);
      ProductFilterComposables.productGroup(this.$dataSource, this.$options, this.$extras, this.$content, currentComposer, flags);
      return Unit.INSTANCE;
   }
}
