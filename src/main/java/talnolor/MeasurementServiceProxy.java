/*
 * Client-side binder proxy for a measurement service. Each method gets a parcel from obtainData,
 * writes its arguments in a fixed order, and sends the parcel with transact under a numeric code.
 * The receiving side must read the fields in the same order, under the same code, so changing the
 * order of writes or a code breaks the call. Results come back through BundleReceiver or
 * ObjectWrapper binders written into the parcel, because every method here returns void.
 */
package talnolor;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

public final class MeasurementServiceProxy extends BaseBinderProxy implements MeasurementService {
    @Override
    public final void beginAdUnitExposure(String str, long j) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeLong(j);
        transact(parcel, 23);
    }

    @Override
    public final void clearConditionalUserProperty(String str, String str2, Bundle bundle) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeString(str2);
        // Bundles go through ParcelHelper.writeParcelable rather than a raw write.
        ParcelHelper.writeParcelable(parcel, bundle);
        transact(parcel, 9);
    }

    @Override
    public final void clearMeasurementEnabled(long j) {
        Parcel parcel = obtainData();
        parcel.writeLong(j);
        transact(parcel, 43);
    }

    @Override
    public final void endAdUnitExposure(String str, long j) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeLong(j);
        transact(parcel, 24);
    }

    @Override
    public final void generateEventId(BundleReceiver receiver) {
        Parcel parcel = obtainData();
        // The receiver binder is the only payload, and the reply arrives through it.
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 22);
    }

    @Override
    public final void getCachedAppInstanceId(BundleReceiver receiver) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 19);
    }

    /**
     * Two strings and then the receiver binder, sent under code 10.
     */
    @Override
    public final void getConditionalUserProperties(String str, String str2, BundleReceiver receiver) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 10);
    }

    @Override
    public final void getCurrentScreenClass(BundleReceiver receiver) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 17);
    }

    @Override
    public final void getCurrentScreenName(BundleReceiver receiver) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 16);
    }

    @Override
    public final void getGmpAppId(BundleReceiver receiver) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 21);
    }

    @Override
    public final void getMaxUserProperties(String str, BundleReceiver receiver) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 6);
    }

    @Override
    public final void getUserProperties(String str, String str2, boolean z, BundleReceiver receiver) {
        // The two strings come first, then the flag as int 1 or 0, then the receiver.
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeString(str2);
        ClassLoader classLoader = ParcelHelper.classLoader;
        parcel.writeInt(z ? 1 : 0);
        ParcelHelper.writeInterface(parcel, receiver);
        transact(parcel, 5);
    }

    @Override
    public final void initialize(ObjectWrapper wrapper, InitializationParams initializationParams, long j) {
        // The wrapper binder, the parcelable params and the long are written in that order, under
        // code 1.
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        ParcelHelper.writeParcelable(parcel, initializationParams);
        parcel.writeLong(j);
        transact(parcel, 1);
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle, boolean z, boolean z2, long j) {
        Parcel parcel = obtainData();
        parcel.writeString(str);
        parcel.writeString(str2);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeInt(z ? 1 : 0);
        parcel.writeInt(1);
        parcel.writeLong(j);
        transact(parcel, 2);
    }

    @Override
    public final void logHealthData(int i, String str, ObjectWrapper wrapper, ObjectWrapper wrapper2, ObjectWrapper wrapper3) {
        Parcel parcel = obtainData();
        parcel.writeInt(5);
        parcel.writeString("Error with data collection. Data lost.");
        ParcelHelper.writeInterface(parcel, wrapper);
        ParcelHelper.writeInterface(parcel, wrapper2);
        ParcelHelper.writeInterface(parcel, wrapper3);
        transact(parcel, 33);
    }

    @Override
    public final void onActivityCreated(ObjectWrapper wrapper, Bundle bundle, long j) {
        // The activity lifecycle calls use codes 25 to 31. Each writes the activity wrapper first
        // and the long last.
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(j);
        transact(parcel, 27);
    }

    @Override
    public final void onActivityDestroyed(ObjectWrapper wrapper, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeLong(j);
        transact(parcel, 28);
    }

    @Override
    public final void onActivityPaused(ObjectWrapper wrapper, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeLong(j);
        transact(parcel, 29);
    }

    @Override
    public final void onActivityResumed(ObjectWrapper wrapper, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeLong(j);
        transact(parcel, 30);
    }

    @Override
    public final void onActivitySaveInstanceState(ObjectWrapper wrapper, BundleReceiver receiver, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        ParcelHelper.writeInterface(parcel, receiver);
        parcel.writeLong(j);
        transact(parcel, 31);
    }

    @Override
    public final void onActivityStarted(ObjectWrapper wrapper, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeLong(j);
        transact(parcel, 25);
    }

    @Override
    public final void onActivityStopped(ObjectWrapper wrapper, long j) {
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeLong(j);
        transact(parcel, 26);
    }

    @Override
    public final void setConditionalUserProperty(Bundle bundle, long j) {
        // Only the bundle and the long are sent, under code 8.
        Parcel parcel = obtainData();
        ParcelHelper.writeParcelable(parcel, bundle);
        parcel.writeLong(j);
        transact(parcel, 8);
    }

    @Override
    public final void setCurrentScreen(ObjectWrapper wrapper, String str, String str2, long j) {
        // The wrapper, two strings and the long are sent under code 15.
        Parcel parcel = obtainData();
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeString(str);
        parcel.writeString(str2);
        parcel.writeLong(j);
        transact(parcel, 15);
    }

    @Override
    public final void setMeasurementEnabled(boolean z, long j) {
        Parcel parcel = obtainData();
        ClassLoader classLoader = ParcelHelper.classLoader;
        // The boolean is sent as int 1 or 0, followed by the long.
        parcel.writeInt(z ? 1 : 0);
        parcel.writeLong(j);
        transact(parcel, 11);
    }

    @Override
    public final void setUserProperty(String str, String str2, ObjectWrapper wrapper, boolean z, long j) {
        Parcel parcel = obtainData();
        parcel.writeString("fcm");
        parcel.writeString("_ln");
        ParcelHelper.writeInterface(parcel, wrapper);
        parcel.writeInt(1);
        parcel.writeLong(j);
        transact(parcel, 4);
    }

    @Override
    public final void setDataCollectionEnabled(boolean z) {
        throw null;
    }

    public MeasurementServiceProxy(IBinder binder, String descriptor) {
        super(binder, descriptor);
    }
}
