/*
 * Retrofit interface for the SDK's HTTP calls. Each method takes a full URL through @Url and
 * returns an RxJava Observable. The return type decides how the response is converted. Methods
 * declared with DataResponse go through ConverterFactory's envelope parser, which throws on
 * non-200 codes. Methods declared with ResponseBody receive the raw body untouched. Request bodies
 * typed as JSONObject or String are sent as JSON, while the @FieldMap variants are form-encoded by
 * Retrofit.
 */
package com.mivivel.smart.retrofit.retrofit;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.retrofit.download.DownloadProgressCallback;
import com.mivivel.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    @GET
    Observable<DataResponse> get(@Url String url, @QueryMap Map<String, Object> requestParams);

    @GET
    Observable<ResponseBody> get(@Url String url, @QueryMap Map<String, Object> requestParams, @HeaderMap Map<String, Object> headerParams);

    @POST
    Observable<DataResponse> post(@Url String url, @Body JSONObject jsonObject);

    /**
     * Takes the same arguments as the JSON post with headers but returns the raw ResponseBody, so
     * DataResponseConverter's code checks and exceptions do not apply.
     */
    @POST
    Observable<ResponseBody> postThird(@Url String url, @Body JSONObject jsonObject, @HeaderMap Map<String, Object> headerParams);

    @POST
    Observable<DataResponse> post(@Url String url, @Body JSONObject jsonObject, @HeaderMap Map<String, Object> headerParams);

    @POST
    Observable<DataResponse> post(@Url String url,@Body String jsonObject);

    @DELETE
    Observable<ResponseBody> delete(@Url String url, @QueryMap Map<String, Object> requestParams, @HeaderMap Map<String, Object> headerParams);

    @FormUrlEncoded
    @POST
    Observable<DataResponse> post(@Url String url, @FieldMap Map<String, Object> partMap);

    @FormUrlEncoded
    @POST
    Observable<ResponseBody> post(@Url String url, @FieldMap Map<String, Object> partMap, @HeaderMap Map<String, Object> headerParams);

    @FormUrlEncoded
    @PUT
    Observable<ResponseBody> put(@Url String url, @FieldMap Map<String, Object> partMap, @HeaderMap Map<String, Object> headerParams);

    @Multipart
    @POST
    Observable<DataResponse> upload(@Url String url, @QueryMap Map<String, Object> requestParams, @HeaderMap Map<String, Object> headerParams, @Part List<MultipartBody.Part> partMap);

    @GET
    @Streaming
    Observable<ResponseBody> download(@Header("RANGE") String range, @Url String url, @HeaderMap Map<String, Object> headerParams, @Query("callback") DownloadProgressCallback callback);
}
