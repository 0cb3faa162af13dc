/*
 * Each invoke builds a new ResultLoader from the owning view model's application.
 */
package talnolor;

public final class ApplicationViewModelProvider implements Function0 {

    public final ResultViewModel owner;

    public ApplicationViewModelProvider(ResultViewModel callerViewModel) {
        owner = callerViewModel;
    }

    @Override
    public final Object invoke() {
        return new ResultLoader(owner.getApplication());
    }
}
