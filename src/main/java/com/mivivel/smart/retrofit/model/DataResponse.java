/*
 * Response envelope that adds the payload twice: once as a JSON string in data and once as the
 * parsed fastjson value in rawData.
 */
package com.mivivel.smart.retrofit.model;

public class DataResponse extends BaseResponse {
    protected String data;
    protected Object rawData;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public Object getRawData() {
        return rawData;
    }

    public void setRawData(Object rawData) {
        this.rawData = rawData;
    }
}
