/*
 * Unregisters one BroadcastReceiver from a Context when disposed, and does so at most once.
 */
package com.calmedor.videodownloader.rx;

import android.content.BroadcastReceiver;
import android.content.Context;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReceiverDisposable implements Disposable {
    private final Context context;
    private final BroadcastReceiver receiver;

    private final AtomicBoolean disposed;

    public boolean isDisposed() {
        return this.disposed.get();
    }

    public void dispose() {
        // getAndSet lets only the first dispose call unregister, even when called from several
        // threads; later calls do nothing, since unregistering a receiver twice throws.
        if (!this.disposed.getAndSet(true)) {
            this.context.unregisterReceiver(this.receiver);
        }

    }

    public ReceiverDisposable(Context context, BroadcastReceiver broadcastReceiver) {
        super();
        this.context = context;
        this.receiver = broadcastReceiver;
        this.disposed = new AtomicBoolean(false);
    }
}
