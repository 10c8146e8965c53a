/*
 * Carries a load failure: the code stays -1, and a message is set only for error type 0, otherwise
 * it stays null.
 */
package com.vivo.unionsdk.data;

import app.crypto.strings.XorDecoder;

public class LoadError {
    private int code = -1;
    private String message;

    public LoadError(int errorType) {
        if (errorType == 0) {
            message = XorDecoder.decode(new byte[]{}, 217);
        }
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
