package com.vivo.unionsdk.open;

import java.util.List;

/**
 * Told the orders that were paid but not delivered.
 */
public interface MissOrderEventHandler {
    void process(List missOrderEventList);
}
