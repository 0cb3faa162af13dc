/*
 * Immutable record of a keyed, labelled entry with five long values, three optional longs and an
 * optional flag. The full constructor passes key and label to bw9.f and passes non-negative tests
 * for the created, start, end and total values to bw9.b; elapsedMillis is not checked. The two
 * with-methods return new copies with some fields replaced, leaving this instance unchanged, and
 * each copy goes through the same constructor checks.
 */
package talnolor;

public final class TrackingRecord {
  public final String key;
  public final String label;
  public final long createdMillis;
  public final long startMillis;
  public final long endMillis;
  public final long elapsedMillis;
  public final long totalMillis;
  public final Long optionalA;
  public final Long optionalB;
  public final Long optionalC;
  public final Boolean flag;
  
  public TrackingRecord(String key, String label, long createdMillis, long startMillis, long endMillis, long elapsedMillis, long totalMillis, Long optionalA, Long optionalB, Long optionalC, Boolean flag)
  {
    bw9.f(key);
    bw9.f(label);
    bw9.b(createdMillis >= 0L);
    bw9.b(startMillis >= 0L);
    bw9.b(endMillis >= 0L);
    bw9.b(totalMillis >= 0L);
    this.key = key;
    this.label = label;
    this.createdMillis = createdMillis;
    this.startMillis = startMillis;
    this.endMillis = endMillis;
    this.elapsedMillis = elapsedMillis;
    this.totalMillis = totalMillis;
    this.optionalA = optionalA;
    this.optionalB = optionalB;
    this.optionalC = optionalC;
    this.flag = flag;
  }
  
  /**
   * Created, start, end and total are set to 0, which passes the non-negative checks, and every
   * optional value is null.
   */
  public TrackingRecord(String key, String label, long elapsedMillis)
  {
    this(key, label, 0L, 0L, 0L, elapsedMillis, 0L, null, null, null, null);
  }
  
  /**
   * Copies every field except elapsedMillis.
   */
  public final TrackingRecord withElapsed(long elapsedMillis)
  {
    String key = this.key;
    String label = this.label;
    long createdMillis = this.createdMillis;
    long startMillis = this.startMillis;
    long endMillis = this.endMillis;
    long totalMillis = this.totalMillis;
    Long optionalA = this.optionalA;
    Long optionalB = this.optionalB;
    Long optionalC = this.optionalC;
    Boolean flag = this.flag;
    return new TrackingRecord(key, label, createdMillis, startMillis, endMillis, elapsedMillis, totalMillis, optionalA, optionalB, optionalC, flag);
  }
  
  public final TrackingRecord withOptionals(Long optionalB, Long optionalC, Boolean value)
  {
    // Only a true flag is kept, and false becomes null. Example: withOptionals(1L, 2L, false)
    // gives optionalB 1, optionalC 2 and a null flag, with optionalA copied from this record.
    if ((value != null) && (!value.booleanValue())) {
      value = null;
    }
    String key = this.key;
    String label = this.label;
    long createdMillis = this.createdMillis;
    long startMillis = this.startMillis;
    long endMillis = this.endMillis;
    long elapsedMillis = this.elapsedMillis;
    long totalMillis = this.totalMillis;
    return new TrackingRecord(key, label, createdMillis, startMillis, endMillis, elapsedMillis, totalMillis, this.optionalA, optionalB, optionalC, value);
  }
}
