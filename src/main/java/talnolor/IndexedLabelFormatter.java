package talnolor;

/**
 * Formats an element as its name followed by the serial name of its descriptor.
 */
public final class IndexedLabelFormatter implements Function1 {
    public final PluginGeneratedSerialDescriptor formatter;

    public IndexedLabelFormatter(PluginGeneratedSerialDescriptor formatter) {
        this.formatter = formatter;
    }

    /**
     * Example: index 2 gives elementNames[2] followed by ": " and that element's serial name.
     */
    @Override
    public final Object invoke(Object unboxedIndex) {
        int index = (Integer) unboxedIndex;
        return formatter.elementNames[index] + ": " + formatter.getElementDescriptor(index).getSerialName();
    }
}
