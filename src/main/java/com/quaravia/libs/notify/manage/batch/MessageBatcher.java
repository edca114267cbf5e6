/*
 * Collects added and removed items into two pending sets. When its handler receives message 256,
 * it hands copies of both sets to the subclass's dispatch() as one batch and starts the next batch
 * empty.
 */
package com.quaravia.libs.notify.manage.batch;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;

public abstract class MessageBatcher<T> {
    /**
     * Runs on the given looper; the swap and dispatch happen under the batcher's monitor, so any
     * code synchronizing on the batcher waits until dispatch returns.
     */
    private static final class BatchHandler extends Handler {

        private MessageBatcher batcher;

        private BatchHandler(MessageBatcher batcher, Looper looper) {
            super(looper);
            this.batcher = batcher;
        }

        @Override
        public final void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 256: {
                    // Hands the collected sets to dispatch() and starts a new batch
                    synchronized (batcher) {
                        HashSet batchAdded = new HashSet(batcher.pendingAdds);
                        HashSet batchRemoved = new HashSet(batcher.pendingRemoves);
                        batcher.pendingAdds.clear();
                        batcher.pendingRemoves.clear();
                        batcher.dispatch(batchAdded, batchRemoved);
                        // The copies are cleared as soon as dispatch returns, so dispatch must not
                        // keep them for later use.
                        batchAdded.clear();
                        batchRemoved.clear();
                        break;
                    }
                }
            }
        }
    }

    public final BatchHandler handler;
    public HashSet<T> pendingAdds = new HashSet<T>();
    public HashSet<T> pendingRemoves = new HashSet<T>();
    public final int batchSize = 3;
    public final int delayMillis = 3000;

    public MessageBatcher(Looper looper) {
        this.handler = new BatchHandler(this, looper);
    }

    /**
     * Either set may be empty, for example when message 256 arrives with nothing pending.
     */
    protected abstract void dispatch(HashSet<T> batchAdded, HashSet<T> batchRemoved);
}
