/*
 * Immutable result made of a header pair, a list of journey items, a meta holder and a label. The
 * nested Builder holds the same four values in mutable fields.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class JourneyResult {
  public static final int EMPTY_COUNT;
  
  public final LongPair header;
  
  public final List<JourneyItem> items;
  
  public final Holder meta;
  public final String label;
  
  static {
    // EMPTY_COUNT is fixed at 0.
    EMPTY_COUNT = 0;
    Collections.unmodifiableList(new ArrayList<>());
  }
  
  public JourneyResult(LongPair paramLongPair, List<JourneyItem> paramList, Holder paramHolder, String paramString) {
    this.header = paramLongPair;
    this.items = paramList;
    this.meta = paramHolder;
    this.label = paramString;
  }
  
  /**
   * Builder fields are public and unchecked, and items is a raw ArrayList.
   */
  public static final class Builder {
        public Holder meta;
        public LongPair header;
        public ArrayList items;
        public String label;
        }
}
