package com.vivo.mobilead.parser;

/** What the ad parsers share: the source an answer came from. */
public class ParserBase {

    /** The source of an ad: DEFAULT is the vivo ad server's own answer. */
    public enum Source {
        DEFAULT(1);

        private final int value;

        Source(int value) {
            this.value = value;
        }

        public int intValue() {
            return value;
        }
    }
}
