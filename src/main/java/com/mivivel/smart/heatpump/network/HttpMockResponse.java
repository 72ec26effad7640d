/*
 * Supplies canned JSON bodies for mocked requests, chosen by comparing the request's encoded URL
 * path with known API paths. The list and category paths load a JSON file from the app's assets,
 * the random-code path generates a fresh value, and any other path gets a success envelope with
 * empty data. Every body uses the same wrapper with code 200 and msg success.
 */
package com.mivivel.smart.heatpump.network;

import android.content.res.AssetManager;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.heatpump.app.HeatPumpApplication;
import com.mivivel.smart.heatpump.model.constant.HttpPathConstant;
import com.mivivel.smart.retrofit.retrofit.MockResponseContent;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.UUID;

import okhttp3.Request;

import timber.log.Timber;

public class HttpMockResponse extends MockResponseContent {

    @Override
    public String getMockResponseContent(Request request) {
        // Paths are compared for exact equality in order, so the query string is ignored and the
        // first match decides.
        if (request.url().encodedPath().equals(HttpPathConstant.getHouseListUrl)) {
            String data = getDataFromAsset("house_list_mock.json");
            return buildDataResponse(data);
        } else if (request.url().encodedPath().equals(HttpPathConstant.getRoomListUrl)) {
            String data = getDataFromAsset("room_list_mock.json");
            return buildDataResponse(data);
        } else if (request.url().encodedPath().equals(HttpPathConstant.deviceListUrl)) {
            String data = getDataFromAsset("device_list_mock.json");
            return buildDataResponse(data);
        } else if (request.url().encodedPath().equals(HttpPathConstant.deviceModelListUrl)) {
            String data = getDataFromAsset("device_model_list_mock.json");
            return buildDataResponse(data);
        }else if(request.url().encodedPath().equals(HttpPathConstant.getRandomCodeUrl)){
            JSONObject data = new JSONObject();
            // A random UUID with its hyphens removed, which gives 32 hexadecimal characters.
            data.put("random", UUID.randomUUID().toString().replaceAll("-", ""));
            return buildDataResponse(data.toJSONString());
        }else if (request.url().encodedPath().equals(HttpPathConstant.getDeviceCategoryUrl)) {
            String data = getDataFromAsset("device_category_mock.json");
            return buildDataResponse(data);
        }
        return buildEmptyDataResponse();
    }

    private String buildEmptyDataResponse() {
        JSONObject respJson = new JSONObject();
        try {
            respJson.put("code", 200);
            respJson.put("msg", "success");
            // data is the two-character string {} rather than a nested object.
            respJson.put("data", "{}");
        } catch (Exception e) {
            Timber.e(e);
        }
        return respJson.toString();
    }

    private String buildDataResponse(String data) {
        JSONObject respJson = new JSONObject();
        try {
            respJson.put("code", 200);
            respJson.put("msg", "success");
            // data is put as a String, so it serializes as a quoted JSON string holding the file
            // text, not as a nested object.
            respJson.put("data", data);
        } catch (Exception e) {
            Timber.e(e);
        }
        return respJson.toString();
    }

    /**
     * Reads an asset as UTF-8 and joins its lines with no separator. If opening or reading fails,
     * it logs the stack trace and returns what was read so far, which may be empty.
     */
    private String getDataFromAsset(String fileName) {
        StringBuilder s = new StringBuilder();
        AssetManager assetManager = HeatPumpApplication.getInstance().getAssets();
        try (BufferedReader br = new BufferedReader(
                new InputStreamReader(assetManager.open(fileName), StandardCharsets.UTF_8))) {
            String line;
            while ((line = br.readLine()) != null) {
                s.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return s.toString();
    }
}
