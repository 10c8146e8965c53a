// Stand-in for the template engine's event handler (com.vivo.advv, a relocated VirtualView).
package com.vivo.advv.vaf.virtualview.event;

public interface IEventProcessor {
    boolean process(EventData data);
}
