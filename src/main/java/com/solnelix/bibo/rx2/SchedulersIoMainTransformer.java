package com.solnelix.bibo.rx2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Subscribes upstream on the io scheduler and delivers to the main thread.
 */
public class SchedulersIoMainTransformer<T> implements ObservableTransformer<T, T> {

    public static <T> SchedulersIoMainTransformer<T> create() {
        return new SchedulersIoMainTransformer<>();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
