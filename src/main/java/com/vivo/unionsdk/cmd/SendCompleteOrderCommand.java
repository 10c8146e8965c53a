package com.vivo.unionsdk.cmd;

/** Reports orders that the game has delivered. */
public class SendCompleteOrderCommand extends BaseCommand {
    public void setParams(String transNos) {
        put("transNos", transNos);
    }
}
