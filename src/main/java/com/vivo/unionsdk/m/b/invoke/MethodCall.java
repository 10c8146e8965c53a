/*
 * Holds a reflected method and its argument array so the call can be replayed later against a
 * target object. A successful call is logged with the method's name. A failure is logged and then
 * passed to the proxy client's crash handler, unless the method's name matches one excluded name.
 */
package com.vivo.unionsdk.m.b.invoke;

import com.vivo.unionsdk.client.loader.SdkInitManager;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

import app.crypto.codec.StringDecoder;
import app.crypto.strings.XorDecoder;

public class MethodCall {

    private Method method;
    private Object[] args;

    public MethodCall(Method method, Object[] args) {
        this.method = method;
        this.args = args;
    }

    /**
     * Any Throwable from the reflective call is captured instead of propagated. That includes the
     * InvocationTargetException that reflection uses to wrap an exception thrown inside the
     * method, so crash reporting receives that wrapper.
     */
    public void invoke(Object target) {
        Throwable error;
        try {
            method.invoke(target, args);
            error = null;
        } catch (Throwable e) {
            error = e;
        }
        if (error == null) {
            String tag = StringDecoder.decodeAndDecrypt(new byte[]{}, 123);
            try {
                String msg = XorDecoder.decode(new byte[]{}, 186) + method.getName();
                LOG.d(tag, msg);
                return;
            } catch (Throwable e) {
                error = e;
            }
        }
        // A failed call is reported as a crash unless it is the excluded method
        String msg = StringDecoder.decodeAndDecrypt(new byte[]{}, 201) + method.getName();
        LOG.d(StringDecoder.decodeAndDecrypt(new byte[]{}, 72), msg);
        if (!XorDecoder.decode(new byte[]{}, 251).equals(method.getName())) {
            SdkInitManager.getInstance().getProxyClient().onCrash(error);
        }
    }
}
