package com.vivo.unionsdk.open;

import java.util.List;

/** Receives the orders that were paid while the game did not hear of it. */
public interface MissOrderEventHandler {
    void process(List<OrderResultInfo> orderResultInfos);
}
