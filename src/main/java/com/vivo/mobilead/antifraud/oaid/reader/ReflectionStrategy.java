/*
 * Loads a class named by a decoded string and creates an instance with its no-argument
 * constructor. It then invokes a decoded method taking a Context and casts the result to String.
 * Any failure, such as a missing class or method, yields an empty string.
 */
package com.vivo.mobilead.antifraud.oaid.reader;

import android.content.Context;

import app.crypto.codec.StringDecoder;

public final class ReflectionStrategy extends IdentifierStrategy {
    private Context context;

    public ReflectionStrategy(Context context) {
        this.context = context;
    }

    @Override
    public final String readIdentifier() {
        try {
            Class<?> clazz = Class.forName(StringDecoder.decode(new byte[]{}, 220));
            Object instance = clazz.newInstance();
            return (String) clazz.getMethod(StringDecoder.decode(new byte[]{}, 67), Context.class).invoke(instance, new Object[]{this.context});
        } catch (Exception e) {
            return "";
        }
    }
}
