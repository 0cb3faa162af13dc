package talnolor;

public interface HasViewModelStore {
    ViewModelStore getViewModelStore();
}
