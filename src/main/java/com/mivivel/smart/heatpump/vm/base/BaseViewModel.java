package com.mivivel.smart.heatpump.vm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Consumer;
import androidx.lifecycle.AndroidViewModel;

import com.mivivel.smart.retrofit.model.BaseObserver;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Base of every view model. Requests run on the io scheduler and answer on the main thread, so a
 * subclass sets its MutableLiveData directly; they are kept in one CompositeDisposable and disposed
 * when the view model is cleared, so no reply reaches a finished screen.
 */
public class BaseViewModel extends AndroidViewModel {

    protected final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public BaseViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Subscribes the observer to the request. BaseObserver shows the usual toast for a failure.
     */
    protected <T> void request(Observable<T> observable, BaseObserver<T> observer) {
        compositeDisposable.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    /**
     * Same as above, with the result handed to onSuccess and, after BaseObserver's own handling,
     * the failure to onFailure (when given).
     */
    protected <T> void request(Observable<T> observable, Consumer<T> onSuccess, @Nullable Consumer<Throwable> onFailure) {
        request(observable, new BaseObserver<T>() {
            @Override
            public void onNext(T t) {
                onSuccess.accept(t);
            }

            @Override
            public void onPostError(Throwable e) {
                if (onFailure != null) {
                    onFailure.accept(e);
                }
            }
        });
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        compositeDisposable.clear();
    }
}
