package com.vivo.unionsdk.cmd;

/** Registers the game for orders it missed. */
public class MissOrderHandlerCommand extends BaseCommand {
}
