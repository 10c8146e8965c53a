package com.vivo.unionsdk.cmd;

/** Asks the service app for orders that were paid but not delivered. */
public class QueryOrderCommand extends BaseCommand {
}
