/*
 * Method annotation kept at runtime that carries EventBus subscription options. Thread mode
 * defaults to POSTING, priority defaults to 0 and sticky defaults to off.
 */
package talnolor;

@java.lang.annotation.Target({java.lang.annotation.ElementType.METHOD})
@java.lang.annotation.Documented
@java.lang.annotation.Retention(java.lang.annotation.RetentionPolicy.RUNTIME)
public @interface Subscribe {
    boolean sticky() default false;

    org.greenrobot.eventbus.ThreadMode threadMode() default org.greenrobot.eventbus.ThreadMode.POSTING;

    int priority() default 0;
}
