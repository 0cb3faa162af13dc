/*
 * Abstract map options base whose constructor passes null upward; DEFAULT_VALUE is zero.
 */
package talnolor;

public abstract class BaseMapOptions extends BaseModel2 implements MapOptionsContract {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    protected BaseMapOptions() {
        super(null);
    }
}
