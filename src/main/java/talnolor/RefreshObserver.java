package talnolor;

public final class RefreshObserver implements Observer2 {
    public final RefreshableView owner;

    public RefreshObserver(RefreshableView owner) {
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        Boolean value = (Boolean) obj;
        this.owner.refresh();
    }
}
