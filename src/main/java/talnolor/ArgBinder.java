/*
 * Binds a render context, filter config, parameter map, callback and flag word so that
 * ProductFilterComposables.filterItem can be run again through a two-argument callback, where
 * invoke supplies only the composer and a change value.
 */
package talnolor;

import java.util.Map;

public final class ArgBinder implements Callback2 {
	public final RenderContext context;
	public final RequestFilter2 config;
	public final Map params;
	public final Callback2 callback;
	public final int flags;

	public ArgBinder(RenderContext context, RequestFilter2 config, Map params, Callback2 callback, int flags) {
		this.context = context;
		this.config = config;
		this.params = params;
		this.callback = callback;
		this.flags = flags;
	}

	@Override
	public final Object invoke(Object composer, Object changed) {
		UiComposer currentComposer = (UiComposer) composer;
		((Integer) changed).intValue();
		// The stored flags get bit 1 set before ComposeUpdateFlags.changedFlags derives the value
		// passed on. The incoming change value is only cast to Integer and is otherwise unused.
		int updatedFlags = ComposeUpdateFlags.changedFlags(this.flags | 1);
		ProductFilterComposables.filterItem(this.context, this.config, this.params, this.callback, currentComposer, updatedFlags);
		return UnitResult.INSTANCE;
	}
}
