/*
 * Supplies the layer-select check box. invoke finds it in the parent view, gives it a click
 * listener built from the layer settings handler, the view holder and the box itself, then returns
 * it.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ProductCheckBox;
import kotlin.jvm.functions.Function0;

public final class ProductCheckBoxFactory implements Function0<ProductCheckBox> {
  public final View $parent;
  public final LayerSettingsHandler $viewTypeFactoryListener;
  public final MapLayerSelectAdapter.MapLayerSelectViewHolder $viewsFactoryListener;

  public ProductCheckBoxFactory(View view, LayerSettingsHandler layerSettingsHandler, MapLayerSelectAdapter.MapLayerSelectViewHolder mapLayerSelectViewHolder) {
    this.$parent = view;
    this.$viewTypeFactoryListener = layerSettingsHandler;
    this.$viewsFactoryListener = mapLayerSelectViewHolder;
  }

  @Override
  public final ProductCheckBox invoke() {
    // A missing view yields null here, and the next call then throws. Each invoke replaces any
    // earlier click listener.
    ProductCheckBox productCheckBox = (ProductCheckBox) this.$parent.findViewById(de.talnolor.android.R.id.check_map_overlay_layer_select);
    productCheckBox.setOnClickListener(new LayerCheckBoxClickListener(this.$viewTypeFactoryListener, this.$viewsFactoryListener, productCheckBox));
    return productCheckBox;
  }
}
