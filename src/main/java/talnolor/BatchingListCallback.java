/*
 * Keeps at most one pending update in type, mPosition, size and mPayload; each insert, remove or
 * change either widens that pending range or flushes it through dispatchLastEvent and starts a new
 * one, while moves are never held back. The last pending update reaches mCallback only when
 * dispatchLastEvent is called, so callers have to call it once their batch of updates ends.
 */
package talnolor;

import android.annotation.SuppressLint;

/**
 * Merges consecutive list updates of the same kind and forwards them to a delegate.
 * Type codes: 0 none, 1 insert, 2 remove, 3 change.
 */
public final class BatchingListCallback implements ListChangeCallback {

    public int type = 0;
    public int mPosition = -1;
    public int size = -1;
    public Object mPayload = null;

    public final ListChangeCallback mCallback;

    public BatchingListCallback(ListChangeCallback callback) {
        mCallback = callback;
    }

    /**
     * Call forwarded to delegate listener immediately as row numbers have already changed so we can't
     * defer this.
     */
    @Override
    public final void onMoved(int fromPosition, int toPosition) {
        dispatchLastEvent();
        mCallback.onMoved(fromPosition, toPosition);
    }

    @Override
    public final void onInserted(int position, int count) {
        // An insert joins the pending one when it starts inside or right at the end of it: a
        // pending insert at 5 of size 3 covers 5 to 8, so inserting 2 at 8 gives position min(8,
        // 5) = 5 and size 5.
        if (type == 1 && position >= mPosition && position <= mPosition + size) {
            size += count;
            mPosition = Math.min(position, mPosition);
            return;
        }

        dispatchLastEvent();
        mPosition = position;
        this.size = count;
        type = 1;
    }

    @Override
    public final void onRemoved(int position, int count) {
        // A removal joins the pending one when the pending start lies inside the new removed
        // range, because earlier removals already shifted rows: a pending removal at 4 of size 2
        // followed by removing 3 at 2 (covering 2 to 5) gives position 2 and size 5.
        if (type == 2 && mPosition >= position && mPosition <= position + count) {
            size += count;
            mPosition = position;
            return;
        }

        dispatchLastEvent();
        mPosition = position;
        size = count;
        type = 2;
    }

    @Override
    @SuppressLint("UnknownNullness")
    public final void onChanged(int position, int count, Object payload) {
        // A change joins only if the ranges overlap or touch and the payload is the same object by
        // reference: pending 10 with size 5 plus a change at 13 with count 4 gives start 10, end
        // max(15, 17) = 17 and size 7.
        if (type == 3
                && !(position > mPosition + size || position + count < mPosition)
                && mPayload == payload) {
            int previousEndPosition = mPosition + size;
            mPosition = Math.min(position, mPosition);
            size = Math.max(previousEndPosition, position + count) - mPosition;
            return;
        }

        dispatchLastEvent();
        mPosition = position;
        size = count;
        mPayload = payload;
        type = 3;
    }

    /**
     * Forwards the pending merged update, if any, to the delegate.
     */
    public final void dispatchLastEvent() {
        if (type == 0) {
            return;
        }
        switch (type) {
            case 1:
                mCallback.onInserted(mPosition, size);
                break;
            case 2:
                mCallback.onRemoved(mPosition, size);
                break;
            case 3:
                mCallback.onChanged(mPosition, size, mPayload);
                break;
            default:
                break;
        }
        // The payload is cleared so it isn't held; mPosition and size keep stale values, but
        // nothing reads them while type is 0.
        mPayload = null;
        type = 0;
    }
}
