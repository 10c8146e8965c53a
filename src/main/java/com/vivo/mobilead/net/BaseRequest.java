/*
 * Abstract base for network requests that holds the URL, the request type and an optional
 * ErrorListener, plus finished and cancelled flags. Subclasses provide the request parameters and
 * turn a NetworkResponse into T, and deliver passes that result to the listener.
 */
package com.vivo.mobilead.net;

import app.crypto.strings.StringDecryptor;

import java.util.Map;

public abstract class BaseRequest<T> extends BaseTask {

    private final int requestType;
    private final String url;
    /**
     * Both flags are volatile, so a value set on one thread through the setters is visible to
     * other threads that read them.
     */
    private volatile boolean finished = false;
    private volatile boolean cancelled = false;

    /**
     * Public and mutable. deliver reads it at call time, so a listener set after construction is
     * still used.
     */
    public ErrorListener listener;

    public BaseRequest(int requestType, String url, ErrorListener listener) {
        this.requestType = requestType;
        this.url = url;
        this.listener = listener;
    }

    /**
     * 返回String类型的url，用来请求远程服务
     */
    public String getUrl() {
        return this.url;
    }

    /**
     * 获取请求相关的param
     */
    public abstract Map<String, String> getParams() ;

    /**
     * 解析网络返回数据并封装为目标对象
     */
    public abstract T parse(NetworkResponse response) throws RequestException;

    /**
     * 回调
     */
    public void deliver(T response) {
        // Does nothing when no listener is set.
        if (listener != null) {
            listener.onResponse(response);
        }
    }

    /**
     * 判断当前请求是否被取消了
     */
    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * 设置当前请求被取消
     */
    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * 判断当前请求是否已经执行完成了
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * 设置当前请求是否已经执行完成
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public int getRequestType() {
        return requestType;
    }

    /**
     * Returns a fixed decrypted string that does not depend on the url given to the constructor.
     */
    public String getBaseUrl(){
        return StringDecryptor.decryptString(new byte[]{}, 57);
    }
}
