package talnolor;

/**
 * Always uses the line-offset strategy, whatever the layout is.
 */
public final class ProfileResolver implements TransformerFactory {
    @Override 
    public final LineTransformer createTransformer(SingleSelectionLayout layout) {
        return LineTransformers.create(layout, TransformerFactory.LineOffsetStrategy.INSTANCE);
    }
}
