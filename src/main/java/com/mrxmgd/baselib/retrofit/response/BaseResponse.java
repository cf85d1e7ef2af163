package com.mrxmgd.baselib.retrofit.response;

import java.io.Serializable;

/**
 * The server's reply envelope {errno, errmsg, result}, filled by Gson. This part holds the status:
 * errno 1 means success; for the other codes errmsg carries the message (for 7777 the update
 * address).
 */
public class BaseResponse implements Serializable {

    private int errno;
    private String errmsg;

    public int getErrno() {
        return errno;
    }

    public String getErrmsg() {
        return errmsg;
    }
}
