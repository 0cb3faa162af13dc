/*
 * Declares how a Transformer is made from a SingleSelectionLayout and groups shared strategy
 * singletons. Two offset strategies map an offset in the selected text to a range. One asks the
 * text for its boundary at that offset, and the other spans the paragraph around it. Four more
 * strategies are created once, when Strategies loads.
 */
package talnolor;

public interface TransformerFactory {
    public static final class Strategies {
        public static final class LineOffsetStrategy implements OffsetFunction {
            public static final LineOffsetStrategy INSTANCE;

            static {
                INSTANCE = new LineOffsetStrategy();
            }

            @Override
            public final long getOffset(SelectionInfo selectionInfo, int offset) {
                // Delegates entirely to the text's getBoundary for the given offset.
                return selectionInfo.text.getBoundary(offset);
            }
        }

        public static final class TextOffsetStrategy implements OffsetFunction {
            public static final TextOffsetStrategy INSTANCE;

            static {
                INSTANCE = new TextOffsetStrategy();
            }

            @Override
            public final long getOffset(SelectionInfo selectionInfo, int offset) {
                String text = selectionInfo.text.input.content.value;
                // Start and end are both found from the same offset in the raw string, then
                // combined into a single long.
                return TextRanges.of(ParagraphBounds.start(offset, text), ParagraphBounds.end(offset, text));
            }
        }

        public static final DefaultStrategy DEFAULT_STRATEGY;
        public static final CenterStrategy CENTER_STRATEGY;
        public static final EdgeStrategy EDGE_STRATEGY;
        public static final RoundingStrategy ROUNDING_STRATEGY;

        static {
            DEFAULT_STRATEGY = new DefaultStrategy();
            ROUNDING_STRATEGY = new RoundingStrategy();
            CENTER_STRATEGY = new CenterStrategy();
            EDGE_STRATEGY = new EdgeStrategy();
        }
    }

    Transformer createTransformer(SingleSelectionLayout singleSelectionLayout);
}
