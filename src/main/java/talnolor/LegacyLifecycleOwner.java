package talnolor;

@Deprecated
public interface LegacyLifecycleOwner extends LifecycleOwner {
    Lifecycle getLifecycle();
}
