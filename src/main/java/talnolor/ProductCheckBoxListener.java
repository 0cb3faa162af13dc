/*
 * Passes a product checkbox's new checked state to a MapSettingsAdapter's onWalkCircleToggled
 * callback; yes/no confirmations are ignored.
 */
package talnolor;

import android.view.View;

import de.talnolor.ui.view.ProductCheckBox;

public final class ProductCheckBoxListener implements ProductCheckBox.ProductCheckedListener,
		YesNoListener {
	public final Object owner;

	public ProductCheckBoxListener(MapSettingsAdapter mapSettingsAdapter) {
		owner = mapSettingsAdapter;
	}

	public ProductCheckBoxListener(LocationPicker l, LocationPicker.Callback listener) {
		this.owner = l;
	}

	/**
	 * owner is cast unconditionally, so this works only for instances built with the
	 * MapSettingsAdapter constructor.
	 */
	@Override
	public void onProductChecked(View v, boolean checked) {
		((MapSettingsAdapter) this.owner).onWalkCircleToggled.invoke(checked);
	}

	@Override
	public void onConfirmed(boolean confirmed) {
		// nothing to do on confirmation
	}
}
