package com.mrxmgd.baselib.retrofit.response;

/**
 * The reply envelope with its payload: Gson fills result with T (a bean or a list of beans).
 */
public class BaseDictResponse<T> extends BaseResponse {

    private T result;

    public T getResult() {
        return result;
    }
}
