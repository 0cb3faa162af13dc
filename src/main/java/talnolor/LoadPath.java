/*
 * Tries a non-empty list of decode paths in order until one gives a resource, collecting the
 * exception of each path that throws. If none succeeds, it throws a GlideException holding those
 * exceptions. The scratch list comes from a pool and is returned in finally on every exit.
 */
package talnolor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class LoadPath<Data, ResourceType, Transcode> {
    public final FactoryPools.Pool listPool;
    public final List<? extends DecodePath<Data, ResourceType, Transcode>> decodePaths;
    public final String failureMessage;

    public LoadPath(Class<Data> cls, Class<ResourceType> cls2, Class<Transcode> cls3, List<DecodePath<Data, ResourceType, Transcode>> list, FactoryPools.Pool pool) {
        this.listPool = pool;
        // Rejecting an empty list up front means load always has at least one path to try.
        if (list.isEmpty()) {
            throw new IllegalArgumentException("Must not be empty.");
        }
        this.decodePaths = list;
        // Built once and names the data, resource and transcode classes, for example "Failed
        // LoadPath{InputStream->Bitmap->Drawable}".
        this.failureMessage = "Failed LoadPath{" + cls.getSimpleName() + "->" + cls2.getSimpleName() + "->" + cls3.getSimpleName() + "}";
    }

    public final Resource load(int width, int height, com.bumptech.glide.load.data.a dataFetcher, DecodeJob.Callback decodeJob, DecodeOptions callback) throws GlideException {
        FactoryPools.Pool pool = this.listPool;
        List<Throwable> list = (List) pool.acquire();
        try {
            List<? extends DecodePath<Data, ResourceType, Transcode>> paths = this.decodePaths;
            int size = paths.size();
            Resource resource = null;
            for (int index = 0; index < size; index++) {
                DecodePath<Data, ResourceType, Transcode> decodePath = paths.get(index);
                try {
                    // A path that returns null without throwing also fails, and the loop moves on;
                    // the first non-null resource wins.
                    resource = decodePath.decode(width, height, dataFetcher, decodeJob, callback);
                } catch (GlideException e) {
                    list.add(e);
                }
                if (resource != null) {
                    break;
                }
            }
            if (resource != null) {
                return resource;
            }
            // Copies the exceptions because the pooled list itself goes back to the pool in
            // finally.
            throw new GlideException(this.failureMessage, new ArrayList(list));
        } finally {
            pool.release(list);
        }
    }

    @Override
    public final String toString() {
        return "LoadPath{decodePaths=" + Arrays.toString(this.decodePaths.toArray()) + '}';
    }
}
