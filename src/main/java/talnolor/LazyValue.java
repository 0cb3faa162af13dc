/*
 * Holds a value either as a KeyPolicy source or as its serialized ByteBlock; both fields are
 * volatile and are written under the instance lock. count and resolveValue prefer the cached
 * bytes, then the source, and otherwise fall back to empty. initOnce installs only the first
 * source and resets the cache to empty.
 */
package talnolor;

public class LazyValue {
    public volatile ByteBlock cachedResult;
    public volatile KeyPolicy dataSource;

    public final int count() {
        if (this.cachedResult != null) {
            return this.cachedResult.size();
        }
        // With no bytes cached, the source's serialized size is used; with neither field set, the
        // count is 0.
        if (this.dataSource != null) {
            return this.dataSource.getSerializedSize();
        }
        return 0;
    }

    public final ByteBlock resolveValue() {
        if (this.cachedResult != null) {
            return this.cachedResult;
        }
        ByteBlock result;
        // The cache is checked again under the lock, so that two racing threads fill it only once.
        synchronized (this) {
            if (this.cachedResult == null) {
                if (this.dataSource == null) {
                    // A missing source resolves to ByteBlock.EMPTY, which is then cached.
                    this.cachedResult = ByteBlock.EMPTY;
                } else {
                    this.cachedResult = this.dataSource.toByteBlock();
                }
                return this.cachedResult;
            }
            result = this.cachedResult;
        }
        return result;
    }

    public final KeyPolicy initOnce(KeyPolicy source) {
        // Only the first source is kept; later calls return it and ignore their argument.
        if (this.dataSource == null) {
            synchronized (this) {
                if (this.dataSource == null) {
                    try {
                        if (false) {
                            throw (ProtoException) null;
                        }
                        this.dataSource = source;
                        this.cachedResult = ByteBlock.EMPTY;
                    } catch (ProtoException e) {
                        this.dataSource = source;
                        this.cachedResult = ByteBlock.EMPTY;
                    }
                }
            }
        }
        return this.dataSource;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LazyValue)) {
            return false;
        }
        LazyValue lazyValue = (LazyValue) object;
        KeyPolicyView thisDataSource = this.dataSource;
        KeyPolicyView thatDataSource = lazyValue.dataSource;

        // Two sides without sources compare resolved bytes, and two sides with sources compare the
        // sources. When only one side has a source, that source's default instance is installed on
        // the other side via initOnce before comparing.
        if (thisDataSource == null && thatDataSource == null) {
            return this.resolveValue().equals(lazyValue.resolveValue());
        }
        if (thisDataSource != null && thatDataSource != null) {
            return thisDataSource.equals(thatDataSource);
        }
        if (thisDataSource != null) {
            return thisDataSource.equals(lazyValue.initOnce(thisDataSource.getDefaultInstance()));
        }
        return this.initOnce(thatDataSource.getDefaultInstance()).equals(thatDataSource);
    }

    @Override
    public int hashCode() {
        // A constant hash stays consistent with equals, whichever of those paths equals takes.
        return 1;
    }
}
