package com.cc.nectar.net;

/**
 * Callback of one server request. The server answers {"code", "message", "data"}: code "0" passes
 * data (a Map, a List or null) to onSuccess; any other code, and any transport or parse failure,
 * goes to onException with the request code, and a server error's message ends with its code
 * (for example "... 170B").
 */
public abstract class JsonResponseHandler {

    public abstract void onSuccess(Object result);

    public abstract void onException(int code, Throwable e);
}
