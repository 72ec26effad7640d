/*
 * Base RxJava observer for HTTP calls that centralizes error handling in onError. It logs the
 * message, then picks a hook by exception type: ServerHttpException, APPInternalException, or any
 * other throwable. If the chosen hook returns false, it shows the message as a short toast using
 * the SDK context. onPostError runs after every error, whether a hook claimed it or not.
 * Subclasses override a hook and return true to suppress the toast, and they supply onNext
 * themselves.
 */
package com.mivivel.smart.retrofit.model;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.mivivel.smart.retrofit.model.constants.HttpConstant;
import com.mivivel.smart.retrofit.model.exception.APPInternalException;
import com.mivivel.smart.retrofit.model.exception.ServerHttpException;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.observers.DisposableObserver;

public abstract class BaseObserver<T> extends DisposableObserver<T> {

    private static final String TAG = HttpConstant.HTTP_LOG_TAG;

    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, String.valueOf(e.getMessage()));
        if(e instanceof ServerHttpException) {
            if(!handleServerHttpException((ServerHttpException)e)) {
                String toastMsg = e.getMessage();
                Toast.makeText(RetrofitSDK.getInstance().getSDKContext(), toastMsg, Toast.LENGTH_SHORT).show();
            }
        }else if(e instanceof APPInternalException) {
            if(!handleAPPInternalException((APPInternalException)e)) {
                String toastMsg = e.getMessage();
                Toast.makeText(RetrofitSDK.getInstance().getSDKContext(), toastMsg, Toast.LENGTH_SHORT).show();
            }
        }else {
            // Other throwables toast only when their message is non-empty, so an error with a null
            // or blank message stays silent even when no hook claims it.
            if(!handleUncaughtException(e)) {
                String toastMsg = e.getMessage();
                if(!TextUtils.isEmpty(toastMsg)) {
                    Toast.makeText(RetrofitSDK.getInstance().getSDKContext(), toastMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }
        onPostError(e);
    }

    public boolean handleServerHttpException(ServerHttpException e) {
        return false;
    }

    public boolean handleAPPInternalException(APPInternalException e) {
        return false;
    }

    public boolean handleUncaughtException(Throwable e) {
        return false;
    }

    public void onPostError(Throwable e) {

    }
}
