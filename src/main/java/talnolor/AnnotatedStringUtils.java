/*
 * Reports whether an annotated text carries a link, walking the annotation ranges in order and
 * stopping at the first LinkAnnotation that TextRanges.intersects places within 0 to the text's
 * length; a null annotation list gives false.
 */
package talnolor;

import java.util.List;

public final class AnnotatedStringUtils {
   public static final boolean hasLinkAnnotation(AnnotatedText text) {
      int length = text.text.length();
      List annotations = text.annotations;
      boolean found = false;
      if(annotations != null) {
         int size = annotations.size();
         int index = 0;

         while(index < size) {
            AnnotatedText.Range range = (AnnotatedText.Range)annotations.get(index);
            if(range.item instanceof LinkAnnotation && TextRanges.intersects(0, length, range.start, range.end)) {
               return true;
            }

            ++index;
         }

         return found;
      }

      return found;
   }
}
