package com.hp.mwlabs.xml.utils;

import java.io.ByteArrayInputStream;

/**
 *  ByteInputStream extends ByteArrayInputStream to provide
 *  get methods that give access to the underlying byte[].
 *  Otherwise it is identical to ByteArrayInputStream.
 *
 */
public class ByteInputStream extends ByteArrayInputStream {
    public ByteInputStream(byte[] b, int length) {
        super(b, 0, length);
    }

    public ByteInputStream(byte[] b, int start, int length) {
        super(b, start, length);
    }

    /**
     * Returns the array passed to the constructor, not a copy, so changes made through it show up
     * in later reads.
     */
    public byte[] getBytes() {
        return buf;
    }

    /**
     * This is the end index of readable data (start plus length, capped at the array size), not
     * the number of bytes still unread.
     */
    public int getCount() {
        return count;
    }
}
