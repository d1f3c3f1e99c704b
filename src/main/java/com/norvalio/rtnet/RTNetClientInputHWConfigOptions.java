/*
 * Base for hardware-config option replies. readFrom skips a 16-byte header of two ints, two shorts
 * and one more int. It then passes the remaining byte budget to the subclass's readOptionDataFrom;
 * canReadSize only checks that the header fits.
 */
package com.norvalio.rtnet;

import java.io.IOException;

abstract class RTNetClientInputHWConfigOptions implements RTNetClientInput
	{
	public abstract void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException;
	
    @Override
	public boolean canReadSize(int size) 
    	{
		if (size >= BASESIZE)
			return true;
		else
			return false;
	    }

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		// Skip the option header.
		stream.readInt();
		stream.readInt();
		stream.readShort();
		stream.readShort();
		stream.readInt();
		readOptionDataFrom(stream,maxsize-BASESIZE);
	    }

	private static final int BASESIZE=16;
	}
