/*
 * Builds synthetic OkHttp responses so that requests can be answered without reaching a server.
 * One is a mock reply whose JSON body comes from the pluggable MockResponseContent; the other is a
 * no-network reply carrying an error code and a localized message. Both go through
 * buildLegalResponseParameter, which sets status 200, HTTP/1.1, an empty message and the original
 * request. Callers therefore see a normal success and must read any failure from the JSON body.
 */
package com.mivivel.smart.retrofit.utils;

import com.alibaba.fastjson.JSONObject;
import com.mivivel.smart.retrofit.R;
import com.mivivel.smart.retrofit.model.BaseResponse;
import com.mivivel.smart.retrofit.model.constants.ExceptionCodeConstant;
import com.mivivel.smart.retrofit.retrofit.MockResponseContent;
import com.mivivel.smart.retrofit.retrofit.RetrofitSDK;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HttpUtils {
    /**
     * Static and unset by default; while it is null, buildMockResponse answers every request with
     * an empty JSON object.
     */
    public static MockResponseContent mockResponseContent;

    public static Response buildMockResponse(Request serverRequest) {
        Response.Builder responseBuilder = new Response.Builder();
        MediaType mediaType = MediaType.parse("application/json");
        String content;
        if (mockResponseContent == null) {
            content = "{}";
        } else {
            content = mockResponseContent.getMockResponseContent(serverRequest);
        }
        ResponseBody responseBody = ResponseBody.create(mediaType, content);
        responseBuilder.body(responseBody);
        return buildLegalResponseParameter(serverRequest, responseBuilder).build();
    }

    public static Response buildNoNetworkResponse(Request serverRequest) {
        Response.Builder responseBuilder = new Response.Builder();
        MediaType mediaType = MediaType.parse("application/json");
        // Reads the message from the SDK context's string resources, so RetrofitSDK must already
        // hold a context.
        NoNetworkResponse response = NoNetworkResponse.newInstance();
        JSONObject resultJSON = new JSONObject();
        resultJSON.put("code", response.getCode());
        resultJSON.put("msg", response.getMessage());
        ResponseBody responseBody = ResponseBody.create(mediaType, resultJSON.toString());
        responseBuilder.body(responseBody);

        return buildLegalResponseParameter(serverRequest, responseBuilder).build();
    }

    private static Response.Builder buildLegalResponseParameter(Request serverRequest, Response.Builder responseBuilder) {
        responseBuilder.request(serverRequest);
        responseBuilder.protocol(Protocol.HTTP_1_1);
        // OkHttp's Response.Builder refuses to build without a request, protocol, code and
        // message, so all four are set here.
        responseBuilder.code(200);
        responseBuilder.message("");
        return responseBuilder;
    }

    private static class NoNetworkResponse extends BaseResponse {
        public static NoNetworkResponse newInstance() {
            NoNetworkResponse response = new NoNetworkResponse();
            response.setCode(ExceptionCodeConstant.APP_NO_NETWORK_CODE);
            response.setMessage(RetrofitSDK.getInstance().getSDKContext().getString(R.string.no_network_tips));
            return response;
        }
    }

}
