// Stand-in for the template engine's error for a bad expression in a template (com.vivo.advv, a
// relocated VirtualView).
package com.vivo.advv.vaf.virtualview.core;

public class ELIllegalArgumentException extends IllegalArgumentException {
    public ELIllegalArgumentException(String message) {
        super(message);
    }
}
