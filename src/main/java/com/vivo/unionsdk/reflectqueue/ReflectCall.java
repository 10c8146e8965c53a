/*
 * Holds a Method and its arguments so a call can be recorded now and invoked later on a target
 * object, as InitTaskQueue does with the SDK client. Failures are logged and, except for one
 * method name, sent to the registry's crash handler.
 */
package com.vivo.unionsdk.reflectqueue;

import app.crypto.strings.XorDecoder;
import app.crypto.strings.StringDecryptor;

import com.vivo.unionsdk.client.load.ClientRegistry;
import com.vivo.unionsdk.utils.LOG;

import java.lang.reflect.Method;

public class ReflectCall {
    private Method method;
    private Object[] args;

    public ReflectCall(Method method,Object[] args){
        this.method = method;
        this.args = args;
    }

    /**
     * Every Throwable is caught, so callers never see one. This includes
     * InvocationTargetException, which wraps the target's own exception and is what the crash
     * handler receives in that case.
     */
    public void invoke(Object object){
        try {
            method.invoke(object,args);
            String tag = StringDecryptor.decryptString(new byte[]{}, 118);
            String prefix = StringDecryptor.decryptString(new byte[]{}, 26);
            // The success message is built only after invoke returns.
            String msg = prefix + method.getName();
            LOG.d(tag, msg);
        } catch (Throwable t) {
            String failPrefix = StringDecryptor.decryptString(new byte[]{}, 12);
            String message = failPrefix + method.getName();
            LOG.d(XorDecoder.decode(new byte[]{}, 39), message);
            // Failures are reported as crashes, except for one excluded method name
            String excludedName = XorDecoder.decode(new byte[]{}, 121);
            // The comparison is by name only, so every overload with that name is excluded.
            if (!excludedName.equals(method.getName())) {
                ClientRegistry.getInstance().getCrashHandler().onCrash(t);
            }
        }
    }
}
