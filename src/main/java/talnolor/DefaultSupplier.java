/*
 * Function0 that calls DefaultFactory.create() on each invoke and returns its result.
 */
package talnolor;

public final class DefaultSupplier implements Function0 {

	@Override
	public final Object invoke() {
		return DefaultFactory.create();
	}
}
