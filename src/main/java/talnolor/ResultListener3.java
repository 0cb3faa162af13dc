/*
 * Single callback that receives a ResultProducer outcome.
 */
package talnolor;

public interface ResultListener3 {
    void onResult(ResultProducer.Outcome outcome);
}
