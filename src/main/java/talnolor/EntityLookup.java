/*
 * Declares a measurable lookup that loads a ScalableLayout by its long id.
 */
package talnolor;

public interface EntityLookup extends Measurable {
    ScalableLayout load(long id);
}
