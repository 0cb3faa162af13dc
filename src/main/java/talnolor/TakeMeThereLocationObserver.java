package talnolor;

public final class TakeMeThereLocationObserver implements ServiceLifecycleObserver {
    public final TakeMeThereActionHandler navigator;
    public final LifecycleHost owner;

    public TakeMeThereLocationObserver(TakeMeThereActionHandler navigator, LifecycleHost owner) {
        this.navigator = navigator;
        this.owner = owner;
    }

    @Override
    public final void onStateChanged(LifecycleHost source, LifecycleModel.Event event) {
        if (event.toState().isAtLeast(LifecycleModel.State.CREATED)) {
            LifecycleHost owner = this.owner;
            owner.getLifecycle().removeObserver(this);
            TakeMeThereActionHandler navigator = this.navigator;
            navigator.fragmentManager.setResultListener("takeMeThereLocationStarter", owner, navigator.new TakeMeThereLocationStarter());
        }
    }
}
