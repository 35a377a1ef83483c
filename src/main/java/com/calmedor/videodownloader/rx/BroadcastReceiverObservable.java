/*
 * Turns broadcasts of one action into an RxJava Observable of Intents. Each subscription registers
 * its own receiver on the Application context. The subscriber then gets a ReceiverDisposable that
 * unregisters that receiver, so disposing ends delivery for that subscriber alone. The stream
 * itself never completes or errors.
 */
package com.calmedor.videodownloader.rx;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import io.reactivex.Observable;
import io.reactivex.Observer;

/**
 * RxJava2を使ってブロードキャストを受け取るクラス
 * @param action 受け取りたいブロードキャストのActionを指定する
 */
public final class BroadcastReceiverObservable extends Observable<Intent> {
    private final String action;

    private final Application application;

    public BroadcastReceiverObservable(String action, Application application) {
        super();
        this.action = action;
        this.application = application;
    }
    @Override
    protected void subscribeActual(Observer<? super Intent> observer) {
        BroadcastReceiver receiver = new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                // Checks the action again on top of the IntentFilter match, so only intents with
                // exactly this action are emitted.
                if (action.equals(intent.getAction())) {
                    observer.onNext(intent);
                }

            }
        };
        this.application.registerReceiver(receiver, new IntentFilter(this.action));
        // The disposable unregisters from the same Application the receiver was registered with.
        observer.onSubscribe(new ReceiverDisposable(this.application, receiver));
    }
}
