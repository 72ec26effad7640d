package com.mivivel.smart.retrofit.upload;

import com.mivivel.smart.retrofit.model.DataResponse;

import io.reactivex.rxjava3.core.Observer;

/**
 * Receives an upload's reply as an Observer, and its progress through UploadRequestBody.
 */
public abstract class UploadCallback implements Observer<DataResponse>, UploadProgressCallback {
}
