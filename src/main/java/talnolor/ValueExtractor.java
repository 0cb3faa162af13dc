/*
 * Maps a UsageBase to its content's value, or to null when the input or its content is null.
 */
package talnolor;

public final class ValueExtractor implements Function1 {

  @Override
  public final Object invoke(Object obj) {
    UsageBase usageBase = (UsageBase) obj;
    UsageContent content = usageBase != null ? usageBase.getContent() : null;
    if (content != null) {
      return content.value;
    }
    return null;
  }
}
