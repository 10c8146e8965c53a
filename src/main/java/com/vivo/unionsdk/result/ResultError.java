/*
 * Error passed to DataLoadCallback: code is always -1, and only type 0 gets a message, so
 * getMessage returns null for other types.
 */
package com.vivo.unionsdk.result;

import app.crypto.codec.StringDecoder2;

public class ResultError {

    private int code;

    private String message;

    public ResultError(int type) {
        this.code = -1;
        if (type == 0) {
            this.message = StringDecoder2.decode(new byte[]{}, 149);
        }
    }

    public int getCode() {

        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
