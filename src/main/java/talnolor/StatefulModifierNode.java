/*
 * Modifier node that holds a mutable value. As parent data it supplies itself, so layouts read
 * value through this node.
 */
package talnolor;

public final class StatefulModifierNode extends androidx.compose.ui.Modifier.Node implements ParentDataNode, ValueSupplier2 {
    public Object value;

    @Override 
    public final Object getValue() {
        return this.value;
    }

    @Override 
    public final Object modifyParentData(DensityScope density, Object parentData) {
        return this;
    }
}
