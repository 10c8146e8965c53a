/*
 * An interceptor receives a Chain exposing the current Request and a proceed call, and returns a
 * Response2.
 */
package app.net.interceptor;

import app.net.model.Request;
import app.net.model.Response2;

/**
 * 网络请求拦截器
 */
public interface Interceptor {
    Response2 intercept(Chain chain) throws Exception;

    public interface Chain {
        Request request();

        Response2 proceed(Request request) throws Exception;
    }
}
