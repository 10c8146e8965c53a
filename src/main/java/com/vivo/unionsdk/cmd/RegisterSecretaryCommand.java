package com.vivo.unionsdk.cmd;

/** Registers the game for secretary messages. */
public class RegisterSecretaryCommand extends BaseCommand {
}
