/*
 * Looks in the disk cache for an already decoded and transformed resource and starts loading the
 * first hit. startNext works out which resource classes the model can reach, then walks each pair
 * of cache key and resource class, building a disk key and looking it up. On a hit it tries the
 * cached file's model loaders until one yields a fetcher with a load path, and starts that fetch
 * with this object as callback. The indices are fields, so a later startNext resumes the walk
 * where the last one stopped.
 */
package talnolor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceDiskCacheGenerator implements FetcherGenerator, Fetcher.Callback<Object> {

    public final FetcherCallback helper;
    public final DecodeSetup<?> loadData;
    public int loadPathIndex;
    public int sourceIndex = -1;
    public DiskResourceKey cacheKey;
    public File cacheFile;
    public SourceKey currentKey;
    public List<Loader<File, ?>> modelLoaders;
    public int modelLoaderIndex;
    public volatile Loader.LoadRequest<?> currentLoad;

    public ResourceDiskCacheGenerator(DecodeSetup decodeSetup, FetcherCallback callback) {
        this.loadData = decodeSetup;
        this.helper = callback;
    }

    @Override
    public boolean startNext() {
        ArrayList cacheKeys = this.loadData.getCacheKeys();
        boolean z = false;
        if (cacheKeys.isEmpty()) {
            return false;
        }
        DecodeSetup<?> setup = this.loadData;
        ComponentRegistry registry = setup.context.registry;
        Class<?> cls = setup.model.getClass();
        Class<?> cls2 = setup.resourceClass;
        Class<?> cls3 = setup.transcodeClass;
        ResourceClassCache classCache = registry.resourceClassCache;
        // Reuse a pooled lookup key if one is free
        ClassTripleKey classKey = classCache.keyRef.getAndSet(null);
        if (classKey == null) {
            classKey = new ClassTripleKey(cls, cls2, cls3);
        } else {
            classKey.first = cls;
            classKey.second = cls2;
            classKey.third = cls3;
        }
        List resourceClasses;
        synchronized (classCache.classesByKey) {
            resourceClasses = classCache.classesByKey.get(classKey);
        }
        // The pooled key goes back for reuse. Because a later caller may overwrite its fields, the
        // cache entry below is stored under a new key instead.
        classCache.keyRef.set(classKey);
        // Cache miss: keep each resource class, once, that some data class of the model decodes to
        // and that has at least one transcoder to transcodeClass. The list is then memoized as
        // unmodifiable.
        if (resourceClasses == null) {
            ArrayList foundClasses = new ArrayList<>();
            resourceClasses = foundClasses;
            LoaderRegistry loaderRegistry = registry.modelLoaderRegistry;
            ArrayList dataClasses;
            synchronized (loaderRegistry) {
                dataClasses = loaderRegistry.factory.getDataClasses(cls);
            }
            for (Class dataClass : (ArrayList<Class>) dataClasses) {
                for (Class resourceClass : (ArrayList<Class>) registry.decoderRegistry.getResourceClasses(dataClass, cls2)) {
                    if (!registry.transcoderRegistry.getTranscodeClasses(resourceClass, cls3).isEmpty() && !foundClasses.contains(resourceClass)) {
                        foundClasses.add(resourceClass);
                    }
                }
            }
            ResourceClassCache classCache2 = registry.resourceClassCache;
            List listUnmodifiableList = Collections.unmodifiableList(resourceClasses);
            synchronized (classCache2.classesByKey) {
                classCache2.classesByKey.put(new ClassTripleKey(cls, cls2, cls3), listUnmodifiableList);
            }
        }
        // No reachable resource class is an error, unless the requested type is File itself, in
        // which case nothing is started.
        if (resourceClasses.isEmpty()) {
            if (!File.class.equals(this.loadData.transcodeClass)) {
                throw new IllegalStateException("Failed to find any load path from " + String.valueOf(this.loadData.model.getClass()) + " to " + this.loadData.transcodeClass);
            }
            return false;
        }
        while (true) {
            List<Loader<File, ?>> list = this.modelLoaders;
            if (list != null && this.modelLoaderIndex < list.size()) {
                this.currentLoad = null;
                // modelLoaderIndex advances before each loader is used, so each loader is tried at
                // most once. The result is true once a fetch starts, and false if this file's
                // loaders run out first.
                while (!z && this.modelLoaderIndex < this.modelLoaders.size()) {
                    List<Loader<File, ?>> list2 = this.modelLoaders;
                    int i = this.modelLoaderIndex;
                    this.modelLoaderIndex = i + 1;
                    Loader<File, ?> loader = list2.get(i);
                    File file = this.cacheFile;
                    DecodeSetup<?> setup2 = this.loadData;
                    this.currentLoad = loader.buildLoadRequest(file, setup2.width, setup2.height, setup2.options);
                    if (this.currentLoad != null && this.loadData.getLoadPath(this.currentLoad.fetcher.getDataClass()) != null) {
                        this.currentLoad.fetcher.loadData(this.loadData.priority, this);
                        z = true;
                    }
                }
                return z;
            }
            // sourceIndex starts at -1, so the first pair visited is (0,0). With 2 cache keys and
            // 3 resource classes the walk goes (0,0),(0,1),(0,2),(1,0),(1,1),(1,2) and then
            // returns false.
            this.sourceIndex++;
            if (this.sourceIndex >= resourceClasses.size()) {
                this.loadPathIndex++;
                if (this.loadPathIndex >= cacheKeys.size()) {
                    return false;
                }
                this.sourceIndex = 0;
            }
            SourceKey sourceKey = (SourceKey) cacheKeys.get(this.loadPathIndex);
            Class<?> cls6 = (Class) resourceClasses.get(this.sourceIndex);
            ImageTransformer transformer = this.loadData.getTransformation(cls6);
            DecodeSetup<?> setup3 = this.loadData;
            // The disk key includes signature, size, transformation, resource class and options,
            // so the same source at another size or transformation is a separate cache entry.
            this.cacheKey = new DiskResourceKey(setup3.context.arrayPool, sourceKey, setup3.signature, setup3.width, setup3.height, transformer, cls6, setup3.options);
            this.cacheFile = setup3.diskCacheProvider.getDiskCache().get(this.cacheKey);
            // On a miss the old, exhausted loader list stays, so the loop moves on to the next
            // pair.
            if (this.cacheFile != null) {
                this.currentKey = sourceKey;
                this.modelLoaders = this.loadData.context.registry.getModelLoaders(this.cacheFile);
                this.modelLoaderIndex = 0;
            }
        }
    }

    @Override
    public void onLoadFailed(Exception exc) {
        this.helper.onFetchFailed(this.cacheKey, exc, this.currentLoad.fetcher, DataOrigin.RESOURCE_DISK_CACHE);
    }

    @Override
    public void cancel() {
        // currentLoad is volatile and startNext may clear it, so it is read once into a local
        // before the null check.
        Loader.LoadRequest<?> request = this.currentLoad;
        if (request != null) {
            request.fetcher.cancel();
        }
    }

    @Override
    public void onDataReady(Object obj) {
        // Success is reported under the source key with the disk key passed as well, whereas
        // onLoadFailed reports under the disk key; both tag the origin RESOURCE_DISK_CACHE.
        this.helper.onFetchReady(this.currentKey, obj, this.currentLoad.fetcher, DataOrigin.RESOURCE_DISK_CACHE, this.cacheKey);
    }
}
