package com.vivo.unionsdk.result;

/**
 * A server answer as a parser made it: a code and its data (a map or a text, as the parser chose).
 */
public class DataResult {
    private int code;
    private Object data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
