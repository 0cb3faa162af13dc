package talnolor;

/**
 * Callback that receives one Outcome.
 */
public interface ResultCallback5 {
    void onResult(Outcome result);
}
