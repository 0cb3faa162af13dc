/*
 * Each get call checks that source is non-null, builds a new ComponentContainer from scope and
 * source, and returns what scope's executor gives for it.
 */
package talnolor;

public final class LazyValueProvider implements Provider {
  public final ComponentSource source;
  public final ComponentScope scope;

  public LazyValueProvider(ComponentSource source, ComponentScope scope) {
    this.source = source;
    this.scope = scope;
  }

  @Override
  public final Object get() {
    ComponentSource source = this.source;
    source.getClass();
    ComponentScope scope = this.scope;
    return scope.executor.execute(new ComponentContainer(scope, source));
  }
}
