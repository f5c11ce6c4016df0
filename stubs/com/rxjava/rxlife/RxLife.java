package com.rxjava.rxlife;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.ObservableConverter;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

/**
 * Stand-in for RxLife, which no registry serves (see README): delivers on the main thread, and
 * stops delivering when the owner is destroyed.
 */
public class RxLife {
    public interface Life<T> {
        void subscribe(Observer<? super T> observer);
    }

    public static <T> ObservableConverter<T, Life<T>> toMain(LifecycleOwner owner) {
        return upstream -> observer -> {
            upstream.observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
            if (observer instanceof Disposable) {
                owner.getLifecycle().addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        ((Disposable) observer).dispose();
                    }
                });
            }
        };
    }
}
