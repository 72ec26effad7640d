/*
 * Intercepts calls made through the API service proxy and runs each one as an RxJava Observable
 * that can recover from an expired access token. invoke builds the call lazily so it runs again on
 * every subscription. When a DownloadProgressCallback is among the arguments, it wraps file
 * responses so download progress is reported. It routes AccessTokenExpiredException into
 * refreshAccessTokenWhenTokenExpired, which holds a class-wide lock and does one of three things:
 * reports a kicked-off account, signals a retry because the token already changed, or logs in
 * again with the stored refresh token. A success signal resubscribes the whole chain, which
 * re-reads the token and repeats the call.
 */
package com.mivivel.smart.heatpump.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPStaticUtils;
import com.mivivel.smart.heatpump.model.repository.HttpDataRepo;
import com.mivivel.smart.retrofit.download.DownloadProgressCallback;
import com.mivivel.smart.retrofit.download.DownloadResponseBody;
import com.mivivel.smart.retrofit.model.events.RefreshTokenInvalidEvent;
import com.mivivel.smart.retrofit.model.exception.AccessTokenExpiredException;
import com.mivivel.smart.retrofit.model.exception.AccountKickedException;
import com.mivivel.smart.retrofit.retrofit.ApiProxyHandler;
import com.mivivel.smart.retrofit.retrofit.ApiService;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;
import com.hwangjr.rxbus.RxBus;

import io.reactivex.rxjava3.core.Observable;

import java.lang.reflect.Method;

import okhttp3.ResponseBody;

import timber.log.Timber;

public class HttpDataProxyHandler extends ApiProxyHandler {
    /**
     * Holds the outcome of the latest refresh login: null after success, the error after failure.
     * It is read right after the login subscription, inside the lock.
     */
    private Throwable refreshTokenError = null;
    public HttpDataProxyHandler(ApiService apiService) {
        super(apiService);
    }
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        // Captured before each attempt, so that when the token expires the refresh step can tell
        // whether another request has already replaced it.
        String[] accessToken = new String[1];
        DownloadProgressCallback callback = getDownloadProgressCallback(args);
        // Starting from just(1) defers the real call into flatMap, so each resubscription from
        // retryWhen invokes the method again with the token current at that moment.
        return Observable.just(1).flatMap(integer -> {
            Observable<?> observable;
            accessToken[0] = RetrofitSDK.getInstance().getAuthorization();
            try {
                observable = (Observable<?>) method.invoke(proxyObject, args);
            } catch (Exception e) {
                Timber.e(e.getMessage());
                // Reflection or cast failures become an error item instead of a thrown exception,
                // so they reach retryWhen like any other error.
                observable = Observable.error(e);
            }
            return observable;
        }).flatMap(obj -> {
            if (callback != null) {
                if (obj instanceof ResponseBody) {
                    ResponseBody responseBody = (ResponseBody) obj;
                    DownloadResponseBody downloadResponse = new DownloadResponseBody(responseBody, callback);
                    return Observable.just(downloadResponse);
                }
            }
            return Observable.just(obj);
        }).retryWhen(throwableObservable -> throwableObservable.flatMap(throwable -> {
            if (throwable instanceof AccessTokenExpiredException) {
                return refreshAccessTokenWhenTokenExpired(method, args, accessToken[0]);
            }
            return Observable.error(throwable);
        }));
    }
    private Observable<?> refreshAccessTokenWhenTokenExpired(Method method, Object[] args, String accessToken) {
        // The class-level lock serializes token refreshes, so parallel requests that expire
        // together log in once; later ones see a changed token and only retry.
        synchronized (HttpDataProxyHandler.class) {
            String refreshToken = SPStaticUtils.getString("refreshToken", "");
            String compareToken = RetrofitSDK.getInstance().getAuthorization();
            if (TextUtils.equals(RetrofitSDK.TOKEN_KICK_OFF, compareToken)) {
                return Observable.error(new AccountKickedException());
            }
            // Another request already refreshed the token; just retry
            if (!TextUtils.equals(compareToken, accessToken)) {
                return Observable.just(true);
            }
            HttpDataRepo.autoLogin(refreshToken).subscribe(dataResponse -> {
                refreshTokenError = null;
            }, thr -> {
                refreshTokenError = thr;
                if(thr instanceof AccountKickedException){
                    RetrofitSDK.getInstance().setAuthorization(RetrofitSDK.TOKEN_KICK_OFF);
                    RxBus.get().post(new RefreshTokenInvalidEvent());
                }
            });

            // This reads the value set by the callbacks above, so it reflects this login only when
            // autoLogin delivers its result before subscribe returns.
            Throwable error = refreshTokenError;
            if (error == null) {
                return Observable.just(true);
            }
            return Observable.error(error);
        }
    }


    /**
     * Returns the first argument that is a DownloadProgressCallback, or null when there is none or
     * the method takes no arguments.
     */
    private DownloadProgressCallback getDownloadProgressCallback(Object[] args) {
        if(args != null) {
            for (Object obj : args) {
                if (obj instanceof DownloadProgressCallback) {
                    return (DownloadProgressCallback) obj;
                }
            }
        }
        return null;
    }
}
