/*
 * Builds a new TripDataSource on each get. It uses the context held by an instance factory, plus a
 * trip DAO and a task priority config drawn from their providers. The sources are stored untyped
 * and cast only when get runs, so a wrong source type throws ClassCastException then.
 */
package talnolor;

import android.content.Context;

public final class ProviderFactory implements Supplier2 {
    public final Object contextSource;
    public final Object tripDaoSource;
    public final Object configSource;

    public ProviderFactory(Object obj, Object obj2, Object obj3) {
        this.contextSource = obj;
        this.tripDaoSource = obj2;
        this.configSource = obj3;
    }

    @Override
    public Object get() {
        Context context = (Context) ((InstanceFactory) this.contextSource).instance;
        TripDao tripDao = (TripDao) ((TripDaoProvider) this.tripDaoSource).get();
        TaskPriorityConfig taskPriorityConfig = (TaskPriorityConfig) ((TaskPriorityConfigProvider) this.configSource).get();
        return new TripDataSource(context, tripDao, taskPriorityConfig);
    }
}
