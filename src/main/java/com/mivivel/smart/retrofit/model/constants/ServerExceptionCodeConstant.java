/*
 * Server response codes that DataResponseConverter compares against to choose which token or
 * session exception to throw and which bus event to post.
 */
package com.mivivel.smart.retrofit.model.constants;

public interface ServerExceptionCodeConstant extends ExceptionCodeConstant{

    //refreshtoken失效
    int REFRESH_TOKEN_INVALID = 11015;

    //refreshtoken无效
    int REFRESH_TOKEN_INEFFECTIVENESS = 1202;

    //refreshtoken过期
    int REFRESH_TOKEN_EXPIRE = 11016;

    //accesstoken过期
    int ACCESS_TOKEN_INVALID = 11017;
}
