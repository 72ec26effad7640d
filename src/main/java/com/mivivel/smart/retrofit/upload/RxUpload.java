/*
 * Builds multipart upload requests from local files, sends them through the shared Retrofit
 * ApiService and delivers the results to an UploadCallback on the Android main thread. uploadImage
 * first re-encodes an oversized image as JPEG into a sibling temp file, builds the parts on an IO
 * thread, and deletes that temp path once a response or error arrives. uploadFile sends the file
 * unchanged, with parameters and headers supplied by the caller. Both wrap the file body in
 * UploadRequestBody, which is also handed the callback.
 */
package com.mivivel.smart.retrofit.upload;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.mivivel.smart.retrofit.model.DataResponse;
import com.mivivel.smart.retrofit.retrofit.ApiService;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class RxUpload {
    /**
     * Divisor that turns byte counts into whole kilobytes for comparison with maxLength.
     */
    private static final int KB_BYTE = 1024;// 1KB = 1024B

    /**
     * volatile so that the double-checked locking in getInstance never publishes a partly
     * constructed instance to another thread.
     */
    private static volatile RxUpload instance;

    /**
     * Bound to the main looper, so work posted to it runs on the UI thread whichever thread
     * created the singleton.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    private RxUpload() {
    }

    public static RxUpload getInstance() {
        if (instance == null) {
            synchronized (RxUpload.class) {
                if (instance == null) {
                    instance = new RxUpload();
                }
            }
        }
        return instance;
    }

    public Handler getHandler() {
        return handler;
    }

    /**
     * Returns without calling the callback when the file is null or missing. maxLength is a limit
     * in KB that imageCompress checks.
     */
    public void uploadImage(HashMap<String, String> extraMap, String serverUrl, String fileTypeName, String fileType, String formName, File imageFile, int maxLength, UploadCallback callback) {
        if (imageFile == null || !imageFile.exists()) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<List<MultipartBody.Part>>() {

            @Override
            public void subscribe(ObservableEmitter<List<MultipartBody.Part>> emitter) {
                // Runs on an IO thread because of the subscribeOn below, which keeps decoding and
                // compression off the main thread.
                String tempFilePath = getTempFilePath(imageFile);
                File uploadFile = imageCompress(imageFile, tempFilePath, maxLength);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
                RequestBody progressRequestBody = new UploadRequestBody(requestBody, uploadFile, 0, 1, callback);
                // 需要先添加自定义的参数
                if (extraMap != null) {
                    for (Map.Entry<String, String> entry : extraMap.entrySet()) {
                        builder.addFormDataPart(entry.getKey(), entry.getValue());
                    }
                }
                // Parts keep insertion order: the extra fields come first, then the file type
                // field, then the file part named formName carrying the upload file's name.
                builder.addFormDataPart(fileTypeName, fileType);
                builder.addFormDataPart(formName, uploadFile.getName(), progressRequestBody);
                List<MultipartBody.Part> bodyPartList = builder.build().parts();
                emitter.onNext(bodyPartList);
                emitter.onComplete();
            }
        }).flatMap(new Function<List<MultipartBody.Part>, ObservableSource<DataResponse>>() {
            @Override
            public ObservableSource<DataResponse> apply(List<MultipartBody.Part> bodyPartList) throws Exception {
                // Parameters and headers go out as empty maps here, so only the parts carry data.
                return RetrofitSDK.getInstance().getApiService().upload(serverUrl, new HashMap<>(), new HashMap<>(), bodyPartList);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new UploadCallback() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        callback.onSubscribe(d);
                    }

                    @Override
                    public void onNext(DataResponse dataResponse) {
                        callback.onNext(dataResponse);
                        // The temp path is derived again from the same input file, so it matches
                        // the one subscribe used. Deletion is requested even when compression kept
                        // the original and no temp file was written.
                        FileUtils.deleteFile(getTempFilePath(imageFile));
                    }

                    @Override
                    public void onError(Throwable e) {
                        callback.onError(e);
                        FileUtils.deleteFile(getTempFilePath(imageFile));
                    }

                    @Override
                    public void onComplete() {
                        callback.onComplete();
                    }

                    @Override
                    public void progress(float progress, boolean uploadStatus) {
                        callback.progress(progress, uploadStatus);
                    }
                });

    }

    /**
     * No compression or temp file is involved here. The caller's own callback subscribes directly
     * to the request.
     */
    public void uploadFile(String serverUrl, String fileTypeName, String fileType, String formName, Map<String, Object> parameterMap, Map<String, Object> headerMap, File uploadFile, boolean isThirdCloud, UploadCallback callback) {
        if (uploadFile == null || !uploadFile.exists()) {
            return;
        }
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), uploadFile);
        RequestBody progressRequestBody = new UploadRequestBody(requestBody, uploadFile, 0, 1, callback);
        builder.addFormDataPart(fileTypeName, fileType);
        builder.addFormDataPart(formName, uploadFile.getName(), progressRequestBody);

        List<MultipartBody.Part> bodyPartList = builder.build().parts();
        if (bodyPartList != null && bodyPartList.size() > 0) {
            ApiService apiService = RetrofitSDK.getInstance().getApiService();
            apiService.upload(serverUrl, parameterMap, headerMap, bodyPartList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(callback);
        }
    }

    private File imageCompress(File uploadFile, String tempFilePath, int maxLength) {
        // Decodes through ImageUtils.getBitmap with the arguments 720 and 1280, then measures a
        // quality-100 JPEG encoding of the result.
        final Bitmap bitmap = ImageUtils.getBitmap(uploadFile.getPath(), 720, 1280);

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Integer division truncates. For example, 2,150,000 bytes is 2099 KB, which is over a
        // maxLength of 500. But 512,500 bytes counts as 500 KB and fits.
        boolean isImageToLarge = (((baos.toByteArray().length / KB_BYTE) > maxLength));
        if (isImageToLarge) {
            // Quality restarts at 100, so the first pass repeats the check above; each pass then
            // drops quality by 10 until the size fits or quality 0 has been tried.
            int options = 100;
            // Runs at most eleven passes, for qualities 100 down to 0. If even quality 0 is too
            // large, that last encoding is saved anyway.
            while ((baos.toByteArray().length / KB_BYTE) > maxLength && options >= 0) {
                baos.reset();//重置baos即清空baos
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
                options -= 10;//每次减少10
            }
            ByteArrayInputStream imageStream = new ByteArrayInputStream(baos.toByteArray());
            // The compressed bytes are written to the temp path; the original file is not written
            // here.
            FileUtils.saveFile(imageStream, tempFilePath);
            return new File(tempFilePath);
        } else {
            // Small enough at quality 100, so the original file is uploaded rather than the
            // re-encoded bytes.
            return uploadFile;
        }
    }

    /**
     * Builds a sibling path with a TEMP_ prefix, e.g. /sdcard/pic/a.jpg gives
     * /sdcard/pic/TEMP_a.jpg. The same input always yields the same path, which is how cleanup
     * finds the file.
     */
    private String getTempFilePath(File file) {
        StringBuffer tempPathBuffer = new StringBuffer();
        tempPathBuffer.append(file.getParent());
        tempPathBuffer.append(File.separator);
        tempPathBuffer.append("TEMP_");
        tempPathBuffer.append(file.getName());
        return tempPathBuffer.toString();
    }
}
