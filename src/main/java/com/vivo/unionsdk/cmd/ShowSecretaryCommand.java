package com.vivo.unionsdk.cmd;

/** Opens the message secretary. */
public class ShowSecretaryCommand extends BaseCommand {
}
