/*
 * Unpacks incoming binder transactions for a remote service. dispatchTransact switches on the
 * transaction code, reads that call's arguments from the request parcel in a fixed order, calls
 * ParcelHelper.checkFullyRead, then runs the operation on this object cast to RemoteServiceImpl,
 * so it works only when the concrete object is one. Most codes hand straight off to a
 * RemoteServiceImpl method, while codes 5, 7 and 13 do their checks and work inline. A handled
 * call that returns normally writes the no-exception header before any result.
 */
package talnolor;

import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public abstract class RemoteCallStub extends BaseBinder implements IRemoteService {
    @Override
    public final boolean dispatchTransact(int i, Parcel parcel, Parcel parcel2) {
        // z starts false on every call, and only case 7 sets it from the parcel.
        boolean z = false;
        switch (i) {
            case 1: {
                // Parcel reads are positional, so arguments must be read in the order the caller
                // wrote them; here the Timestamp comes before the UpdateRequest.
                Timestamp timestamp = ParcelHelper.readParcelable(parcel, Timestamp.CREATOR);
                UpdateRequest updateRequest = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                // In every case checkFullyRead runs after the last argument is read and before any
                // service work starts.
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).logEvent(timestamp, updateRequest);
                // writeNoException goes into the reply first so the caller can read the exception
                // header before any result; calls with no result write nothing more.
                parcel2.writeNoException();
                break;
            }
            case 2: {
                Metadata metadata = ParcelHelper.readParcelable(parcel, Metadata.CREATOR);
                UpdateRequest updateRequest2 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).setUserAttribute(metadata, updateRequest2);
                parcel2.writeNoException();
                break;
            }
            case 4: {
                UpdateRequest updateRequest3 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).processAppUpdate(updateRequest3);
                parcel2.writeNoException();
                break;
            }
            case 5: {
                Timestamp timestamp2 = ParcelHelper.readParcelable(parcel, Timestamp.CREATOR);
                String readString = parcel.readString();
                // The second string is read only to advance past it; its value is dropped.
                parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                RemoteServiceImpl service = (RemoteServiceImpl) this;
                // The timestamp and app id checks, then checkAppId with true, all run before the
                // LogEventTask is built, so nothing is queued until they return.
                ArgumentChecks.checkNotNull(timestamp2);
                ArgumentChecks.checkNotEmpty(readString);
                service.checkAppId(readString, true);
                // Unlike case 1, which calls logEvent directly, this event is wrapped in a
                // LogEventTask and handed to enqueue.
                service.enqueue(new LogEventTask(service, timestamp2, readString));
                parcel2.writeNoException();
                break;
            }
            case 6: {
                UpdateRequest updateRequest4 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).resetAppData(updateRequest4);
                parcel2.writeNoException();
                break;
            }
            case 7: {
                UpdateRequest updateRequest5 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                // A nonzero int sets z, which keeps reserved attribute names in the result; zero
                // filters them out.
                if (parcel.readInt() != 0) {
                    z = true;
                }
                ParcelHelper.checkFullyRead(parcel);
                RemoteServiceImpl service = (RemoteServiceImpl) this;
                // checkRequest runs on the whole request before its appId is taken and required to
                // be non-null.
                service.checkRequest(updateRequest5);
                String appId = updateRequest5.appId;
                ArgumentChecks.checkNotNull(appId);
                ServiceContext serviceContext = service.serviceContext;
                // The query runs on the scheduler from serviceContext, and the binder thread
                // blocks on get() until it completes or fails.
                FutureTask task = serviceContext.getScheduler().submit(new UserPropertiesQuery(service, appId));
                ArrayList list;
                try {
                    List attributes = (List) task.get();
                    // The list is sized to the unfiltered count, an upper bound since filtering
                    // only drops entries; for example 5 attributes with 2 reserved names and z
                    // false give 3 Metadata entries.
                    list = new ArrayList<>(attributes.size());
                    for (UserAttribute userAttribute : (List<UserAttribute>) attributes) {
                        // With z false, any attribute whose name NameRules.isReserved flags is
                        // skipped; with z true every attribute is kept.
                        if (!z && NameRules.isReserved(userAttribute.name)) {
                            continue;
                        }
                        list.add(new Metadata(userAttribute));
                    }
                } catch (InterruptedException | ExecutionException e) {
                    // An interrupted or failed query is logged with the app id passed through
                    // Logger.safeAppId, and the reply then carries a null list rather than an
                    // exception.
                    Logger logger = serviceContext.getLogger();
                    LoggableValue safeAppId = Logger.safeAppId(appId);
                    logger.errorLog.log("Failed to get user properties. appId", safeAppId, e);
                    list = null;
                }
                parcel2.writeNoException();
                // writeTypedList(null) writes a null marker, so the caller reads null after a
                // failure and a list, possibly empty, after success.
                parcel2.writeTypedList(list);
                break;
            }
            case 9: {
                Timestamp timestamp3 = ParcelHelper.readParcelable(parcel, Timestamp.CREATOR);
                String readString3 = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                // The bytes from encodeEvent go back whole through writeByteArray, which also
                // accepts a null array.
                byte[] encoded = ((RemoteServiceImpl) this).encodeEvent(timestamp3, readString3);
                parcel2.writeNoException();
                parcel2.writeByteArray(encoded);
                break;
            }
            case 10: {
                // Code 10 takes a long followed by three strings, all passed unchanged to
                // recordEntry.
                long readLong = parcel.readLong();
                String readString4 = parcel.readString();
                String readString5 = parcel.readString();
                String readString6 = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).recordEntry(readLong, readString4, readString5, readString6);
                parcel2.writeNoException();
                break;
            }
            case 11: {
                UpdateRequest updateRequest6 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                String instanceId = ((RemoteServiceImpl) this).getInstanceId(updateRequest6);
                parcel2.writeNoException();
                parcel2.writeString(instanceId);
                break;
            }
            case 12: {
                ParcelableRecord parcelableRecord = ParcelHelper.readParcelable(parcel, ParcelableRecord.CREATOR);
                UpdateRequest updateRequest7 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).setRecord(parcelableRecord, updateRequest7);
                parcel2.writeNoException();
                break;
            }
            case 13: {
                ParcelableRecord parcelableRecord2 = ParcelHelper.readParcelable(parcel, ParcelableRecord.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                RemoteServiceImpl service = (RemoteServiceImpl) this;
                // The record, its content and its appId are checked, and checkAppId runs with
                // true, before anything is queued.
                ArgumentChecks.checkNotNull(parcelableRecord2);
                ArgumentChecks.checkNotNull(parcelableRecord2.content);
                ArgumentChecks.checkNotEmpty(parcelableRecord2.appId);
                service.checkAppId(parcelableRecord2.appId, true);
                // SetRecordTask receives a new ParcelableRecord constructed from the read one, not
                // the instance read from the parcel.
                ParcelableRecord recordCopy = new ParcelableRecord(parcelableRecord2);
                service.enqueue(new SetRecordTask(service, recordCopy));
                parcel2.writeNoException();
                break;
            }
            case 14: {
                String readString7 = parcel.readString();
                String readString8 = parcel.readString();
                ClassLoader classLoader = ParcelHelper.classLoader;
                // z is still false here, so includeAll is true exactly when the int read is
                // nonzero.
                boolean includeAll = parcel.readInt() != 0 ? true : z;
                UpdateRequest updateRequest8 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                List attributes = ((RemoteServiceImpl) this).getUserAttributes(readString7, readString8, includeAll, updateRequest8);
                parcel2.writeNoException();
                parcel2.writeTypedList(attributes);
                break;
            }
            case 15: {
                // Code 15 reads three strings and a flag but no UpdateRequest, unlike code 14,
                // which ends with one after its flag.
                String readString9 = parcel.readString();
                String readString10 = parcel.readString();
                String readString11 = parcel.readString();
                ClassLoader classLoader2 = ParcelHelper.classLoader;
                boolean includeAll = parcel.readInt() != 0 ? true : z;
                ParcelHelper.checkFullyRead(parcel);
                List attributes = ((RemoteServiceImpl) this).getUserAttributesForApp(readString9, readString10, readString11, includeAll);
                parcel2.writeNoException();
                parcel2.writeTypedList(attributes);
                break;
            }
            case 16: {
                String readString12 = parcel.readString();
                String readString13 = parcel.readString();
                UpdateRequest updateRequest9 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                // Codes 16 and 17 mirror 14 and 15 without the flag: two strings plus an
                // UpdateRequest, or three strings alone.
                List records = ((RemoteServiceImpl) this).getRecords(readString12, readString13, updateRequest9);
                parcel2.writeNoException();
                parcel2.writeTypedList(records);
                break;
            }
            case 17: {
                String readString14 = parcel.readString();
                String readString15 = parcel.readString();
                String readString16 = parcel.readString();
                ParcelHelper.checkFullyRead(parcel);
                List records = ((RemoteServiceImpl) this).getRecordsForApp(readString14, readString15, readString16);
                parcel2.writeNoException();
                parcel2.writeTypedList(records);
                break;
            }
            case 18: {
                UpdateRequest updateRequest10 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).applyAppSettings(updateRequest10);
                parcel2.writeNoException();
                break;
            }
            case 19: {
                Bundle bundle2 = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                UpdateRequest updateRequest11 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).setDefaultParameters(bundle2, updateRequest11);
                parcel2.writeNoException();
                break;
            }
            case 20: {
                UpdateRequest updateRequest12 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).refreshAppState(updateRequest12);
                parcel2.writeNoException();
                break;
            }
            case 21: {
                UpdateRequest updateRequest13 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ServiceResultParcel resultParcel = ((RemoteServiceImpl) this).getResultParcel(updateRequest13);
                parcel2.writeNoException();
                // A nullable result is framed by an int presence marker: 0 alone for null, or 1
                // followed by the object's own parcel data written with flags 1.
                if (resultParcel == null) {
                    parcel2.writeInt(0);
                } else {
                    parcel2.writeInt(1);
                    resultParcel.writeToParcel(parcel2, 1);
                }
                break;
            }
            case 24: {
                UpdateRequest updateRequest14 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                // Code 24 reads the UpdateRequest before the Bundle, the reverse of codes 19 and
                // 28, so its callers must write them in that order.
                Bundle bundle3 = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                List entries = ((RemoteServiceImpl) this).queryBundle(bundle3, updateRequest14);
                parcel2.writeNoException();
                parcel2.writeTypedList(entries);
                break;
            }
            case 25: {
                UpdateRequest updateRequest15 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).registerApp(updateRequest15);
                parcel2.writeNoException();
                break;
            }
            case 26: {
                UpdateRequest updateRequest16 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).confirmApp(updateRequest16);
                parcel2.writeNoException();
                break;
            }
            case 27: {
                UpdateRequest updateRequest17 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).clearAppState(updateRequest17);
                parcel2.writeNoException();
                break;
            }
            case 28: {
                Bundle bundle = ParcelHelper.readParcelable(parcel, Bundle.CREATOR);
                UpdateRequest updateRequest18 = ParcelHelper.readParcelable(parcel, UpdateRequest.CREATOR);
                ParcelHelper.checkFullyRead(parcel);
                ((RemoteServiceImpl) this).applyBundle(bundle, updateRequest18);
                parcel2.writeNoException();
                break;
            }
            default:
                // Any code without a case, such as 3, 8, 22 or 23, returns false here without
                // reading the request or writing a reply.
                return false;
        }
        return true;
    }

    public RemoteCallStub(String str) {
        super(str);
    }
}
