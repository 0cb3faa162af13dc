/*
 * Float mapping that returns its input unchanged; for example, 0.5 maps to 0.5.
 */
package talnolor;

public final class IdentityFloatMapper implements FloatMapper {
    @Override 
    public final float map(float value) {
        return value;
    }
}
