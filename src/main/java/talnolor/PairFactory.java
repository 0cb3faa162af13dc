package talnolor;

public final class PairFactory implements TwoArgFunction {
    public PairFactory() {
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        LiveMapSettings layerConfig = (LiveMapSettings)o;
        TileState tileStrips = (TileState)o1;
        return new ValuePair<>(layerConfig, tileStrips);
    }
}
