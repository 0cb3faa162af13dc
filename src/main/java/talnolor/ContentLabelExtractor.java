/*
 * Maps a UsageBase to the value of its content's state, returning null when the input, its content
 * or that state is null.
 */
package talnolor;

public final class ContentLabelExtractor implements Function1 {
    @Override
    public final Object invoke(Object o) {
        ContentState contentState;
        UsageBase usageBase = (UsageBase) o;
        if (usageBase == null) {
            return null;
        }
        ContentInfo content = usageBase.getContent();
        if (content == null || (contentState = content.state) == null) {
            return null;
        }
        return contentState.value;
    }
}
