/*
 * The suspension state for JsonTreeReader.readObject. Its fields keep the scope, reader, content
 * map and key across a suspension, and invokeSuspend re-enters readObject with this object.
 */
package talnolor;

import java.util.LinkedHashMap;

@DebugMetadata(
   c = "kotlinx.serialization.json.internal.JsonTreeReader",
   f = "JsonTreeReader.kt",
   l = {24},
   m = "readObject"
)
public final class ReadObjectContinuation extends ContinuationImpl {
   public RecursiveScope savedScope;
   public JsonTreeReader savedReader;
   public LinkedHashMap savedContent;
   public String savedKey;
   public Object result;
   public int label;
   public final JsonTreeReader reader;

   public ReadObjectContinuation(JsonTreeReader reader, Completion completion) {
      super(completion);
      this.reader = reader;
   }

   @Override
   public final Object invokeSuspend(Object $result) {
      this.result = $result;
      // Setting the sign bit of label marks this continuation as being resumed before readObject
      // is entered again.
      this.label |= Integer.MIN_VALUE;
      return JsonTreeReader.readObject(this.reader, null, this);
   }
}
