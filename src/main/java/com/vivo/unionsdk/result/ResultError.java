package com.vivo.unionsdk.result;

import ooo0o0O0.oO0ooO0.O0o0OO0.oO0ooO0.oO0ooO0.O0o0OO0_2;

public class ResultError {

    private int code;

    private String message;

    public ResultError(int type) {
        this.code = -1;
        if (type == 0) {
            this.message = O0o0OO0_2.oO0ooO0(new byte[]{}, 149);
        }
    }

    public int getCode() {

        return this.code;
    }

    public String getMessage() {
        return this.message;
    }
}
