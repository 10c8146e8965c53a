package com.vivo.mobilead.parser;

/** The common base of the parsers of the ad server's answers. */
public abstract class BaseParser {
}
