package com.hp.mwlabs.xml.utils;

import java.io.ByteArrayOutputStream;

/**
 *  ByteOutputStream extends ByteArrayOutputStream to provide
 *  get methods that give access to the underlying byte[].
 *  Otherwise it is identical to ByteArrayOutputStream.
 *
 */
public class ByteOutputStream extends ByteArrayOutputStream
{
	public ByteOutputStream()
	{
		super();
	}

	public ByteOutputStream(int size)
	{
		super (size);
	}

	/**
	 * Returns the internal buffer, not a copy. It is usually longer than the data, so only the
	 * first getCount() bytes are valid. A later write may replace it with a larger array.
	 */
	public byte[] getBytes()
	{
		return buf;
	}

	public int getCount()
	{
		return count;
	}
}
