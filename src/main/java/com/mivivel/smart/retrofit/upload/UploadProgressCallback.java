/*
 * Receives upload progress as a float plus a boolean flag.
 */
package com.mivivel.smart.retrofit.upload;

/**
 * desc: 文件上传进度回调接口
 */
public interface UploadProgressCallback {

    void progress(float progress, boolean isStart);
}
