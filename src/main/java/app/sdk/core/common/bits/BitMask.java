package app.sdk.core.common.bits;

import java.util.BitSet;

/** A fixed number of bits. */
public class BitMask {

    private final int size;
    private final BitSet bits;

    public BitMask(int size) {
        this.size = size;
        this.bits = new BitSet(size);
    }

    public void setBit(int index, boolean on) {
        bits.set(index, on);
    }

    public int countSet() {
        return bits.cardinality();
    }

    public int getSize() {
        return size;
    }
}
