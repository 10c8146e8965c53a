package com.vivo.mobilead.util;

import com.vivo.mobilead.parser.ParserBase;

/** How a load ended: shown or failed, with the ad's ids, or the error's code and message. */
public class AdLoadResult {
    private ParserBase.Source source;
    private boolean success;
    private String adId;
    private String token;
    private int[] showPriority;
    private int errorCode;
    private String errorMsg;
    private String requestId;

    public AdLoadResult setSource(ParserBase.Source source) {
        this.source = source;
        return this;
    }

    public AdLoadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public AdLoadResult setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public AdLoadResult setToken(String token) {
        this.token = token;
        return this;
    }

    public AdLoadResult setShowPriority(int[] showPriority) {
        this.showPriority = showPriority;
        return this;
    }

    public AdLoadResult setErrorCode(int errorCode) {
        this.errorCode = errorCode;
        return this;
    }

    public AdLoadResult setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
        return this;
    }

    public AdLoadResult setRequestId(String requestId) {
        this.requestId = requestId;
        return this;
    }

    public ParserBase.Source getSource() {
        return source;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getAdId() {
        return adId;
    }

    public String getToken() {
        return token;
    }

    public int[] getShowPriority() {
        return showPriority;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public String getRequestId() {
        return requestId;
    }
}
