/*
 * Coroutine body that merges one map layer's request into the request parameters stored in a
 * MobilityMapRequestCache. It never suspends. invoke builds a fresh copy through create and runs
 * invokeSuspend directly. The branches are tried in order: a filter group with a URL, a group
 * using geo-feature requests, a product mask, then POI categories. Each branch updates the
 * matching cached entry in place, keyed by group id, filter attribute or "DEFAULT". The result is
 * Unit or the value removed from the other parameter map for the same key.
 */
package talnolor;

import android.content.Context;

import de.talnolor.app.MainConfig;
import de.talnolor.data.GeoRect;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@DebugMetadata(c = "", f = "MobilityMapJsonJob.kt", l = {}, m = "invokeSuspend")
public final class MobilityMapJob extends SuspendLambda implements Function2 {
    // May be null, and every branch checks it before use.
    public final LocationGroup filter;
    public final LocationLayer request;

    public MobilityMapJob(LocationLayer locationLayer, LocationGroup locationGroup, MobilityMapRequestCache mobilityMapRequestCache, Continuation<? super MobilityMapJob> continuation) {
        super(2, (Continuation) continuation);
        this.request = locationLayer;
        this.filter = locationGroup;
        this.cache = mobilityMapRequestCache;
    }

    // The cache's maps are read and replaced in place by every branch, so the job's effect is only
    // visible through this cache.
    public final MobilityMapRequestCache cache;

    // Ignores the scope argument and copies the three captured values into a new job.
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        MobilityMapJob mobilityMapJob = new MobilityMapJob(this.request, this.filter, this.cache, (Continuation) continuation);
        return (Continuation<Unit>) (Continuation) mobilityMapJob;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobilityMapJob) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object result;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value carries a failure. invoke always passes Unit.
        ResultKt.throwOnFailure(obj);
        ProductMask requestMask = this.request.productMask;
        List<String> requestCategories = this.request.poiCategory;
        Context context = this.cache.context;

        // A filter group with a non-empty URL takes precedence over all other branches. It returns
        // Unit right after storing and doesn't touch geoPosParams or geoFeatureParams.
        if (this.filter != null && this.filter.url != null && this.filter.url.length() != 0) {
            LinkedHashMap linkedHashMap = this.cache.jsonGroupParams;
            String groupId = this.filter.groupId;
            Object storedParams = linkedHashMap.get(groupId);
            // Get-or-create: the first request for a group stores default params from the cache
            // before the merge.
            if (storedParams == null) {
                storedParams = this.cache.createDefaultParams();
                linkedHashMap.put(groupId, storedParams);
            }
            TalnolorLocationGeoPosRequestParams talnolorLocationGeoPosRequestParams3 = (TalnolorLocationGeoPosRequestParams) storedParams;
            LinkedHashSet categories = SetOperations.plus(talnolorLocationGeoPosRequestParams3.poiCategories, (Iterable<String>) requestCategories);
            // Sizes the name map for the category count, but never below 16. For example, 10
            // categories give 14 from mapCapacity, which is raised to 16.
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categories, 10));
            LinkedHashMap linkedHashMap2 = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);

            for (Object category : categories) {
                // Maps each category id to its display name from MainConfig for the cache's
                // context.
                linkedHashMap2.put(category, MainConfig.instance.getCategoryName(context, (String) category));
            }
            Map linkedHashMap3 = this.cache.jsonGroupParams;
            DataView dataView = this.cache.dataView;
            String id = dataView != null ? dataView.id : null;

            // Replaces the stored params with a copy that holds the merged categories and names
            // and takes the cache's current data view ids, or nulls when there is no data view.
            linkedHashMap3.put(groupId, TalnolorLocationGeoPosRequestParams.copy$default(talnolorLocationGeoPosRequestParams3, 0, categories, linkedHashMap2, (Set) null, (ProductMask) null, dataView != null ? dataView.groupId : null, dataView != null ? dataView.subGroupId : null, id, 233279));
            return Unit.INSTANCE;
        }
        if (this.filter != null && this.filter.useGeoFeatureRequest) {
            LinkedHashMap linkedHashMap4 = this.cache.geoFeatureParams;
            String groupId = this.filter.groupId;
            // Bounding-box params are created only the first time for a group. Later runs keep the
            // first box even if the cache's boundingBox has changed.
            if (linkedHashMap4.get(groupId) == null) {
                GeoRect boundingBox = this.cache.boundingBox;
                linkedHashMap4.put(groupId, new GeoFeatureRequestParams(new TalnolorSearchAreaBoundingBox(new GeoPoint(boundingBox.getLowerLeft().latitude, boundingBox.getLowerLeft().longitude), new GeoPoint(boundingBox.getUpperRight().latitude, boundingBox.getUpperRight().longitude))));
            }
            // Drops any position-based params stored under the same group id and returns what was
            // removed, which is null if nothing was there.
            result = this.cache.geoPosParams.remove(groupId);
        } else if (requestMask != null) {
            // The params key is the request's filter attribute when it is non-empty, otherwise
            // "DEFAULT".
            String str2 = "DEFAULT";
            String filterAttribute = this.request.filterAttribute;
            if (filterAttribute != null && filterAttribute.length() != 0) {
                str2 = filterAttribute;
            }

            LinkedHashMap linkedHashMap5 = this.cache.geoPosParams;

            Object storedParams = linkedHashMap5.get(str2);
            if (storedParams == null) {
                storedParams = this.cache.createDefaultParams();
                linkedHashMap5.put(str2, storedParams);
            }
            TalnolorLocationGeoPosRequestParams talnolorLocationGeoPosRequestParams = (TalnolorLocationGeoPosRequestParams) storedParams;
            Map linkedHashMap6 = this.cache.geoPosParams;
            ProductMask productMask = talnolorLocationGeoPosRequestParams.productMask;
            if (productMask == null) {
                // A stored null mask is treated as ProductMask.DEFAULT before the request's mask
                // is combined in.
                productMask = ProductMask.DEFAULT;
            }
            ProductMask productMask2 = productMask.combine(requestMask);

            // ORs in the bit value 2 and keeps the other bits. For example, 1 becomes 3, and
            // repeated runs leave it at 3.
            int i = talnolorLocationGeoPosRequestParams.locatingType | 2;
            DataView dataView = this.cache.dataView;
            String id = dataView != null ? dataView.id : null;
            String groupId = dataView != null ? dataView.groupId : null;
            String subGroupId = dataView != null ? dataView.subGroupId : null;
            Set<String> stationFilter = talnolorLocationGeoPosRequestParams.stationAttributeFilter;

            // A non-empty filter attribute is added to the stored station attribute filter.
            // Otherwise the stored filter is kept.
            linkedHashMap6.put(str2, TalnolorLocationGeoPosRequestParams.copy$default(talnolorLocationGeoPosRequestParams, i, null, null, filterAttribute != null && filterAttribute.length() != 0 ? SetOperations.plusElement(filterAttribute, stationFilter) : stationFilter, productMask2, groupId, subGroupId, id, 230909));
            // Removes any geo-feature params under the same key and returns what was removed.
            result = this.cache.geoFeatureParams.remove(str2);
        } else if (!((Collection) requestCategories).isEmpty()) {
            LinkedHashMap linkedHashMap7 = this.cache.geoPosParams;
            Object storedParams = linkedHashMap7.get("DEFAULT");
            if (storedParams == null) {
                storedParams = this.cache.createDefaultParams();
                linkedHashMap7.put("DEFAULT", storedParams);
            }
            TalnolorLocationGeoPosRequestParams talnolorLocationGeoPosRequestParams7 = (TalnolorLocationGeoPosRequestParams) storedParams;
            LinkedHashSet categories = SetOperations.plus(talnolorLocationGeoPosRequestParams7.poiCategories, (Iterable<String>) requestCategories);
            int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(categories, 10));
            LinkedHashMap linkedHashMap8 = new LinkedHashMap<>(capacity >= 16 ? capacity : 16);

            for (Object category : categories) {
                linkedHashMap8.put(category, MainConfig.instance.getCategoryName(context, (String) category));
            }
            // Sets the bit value 4 in the locating type. Unlike the other branches, it passes null
            // for the data view ids.
            this.cache.geoPosParams.put("DEFAULT", TalnolorLocationGeoPosRequestParams.copy$default(talnolorLocationGeoPosRequestParams7, talnolorLocationGeoPosRequestParams7.locatingType | 4, categories, linkedHashMap8, (Set) null, (ProductMask) null, (Object) null, (String) null, (String) null, 261949));
            result = this.cache.geoFeatureParams.remove("DEFAULT");
        } else {
            // A request with no URL group, no geo-feature group, no mask and no categories changes
            // nothing.
            result = Unit.INSTANCE;
        }

        return result;
    }
}
