/*
 * Base for device-info replies. readFrom skips a 4-byte header of two shorts, then passes the rest
 * to the subclass's readOptionDataFrom with the budget cut by BASESIZE. canReadSize requires
 * BASESIZE plus the subclass's getMinOptionDataSize.
 */
package com.norvalio.rtnet;

import java.io.IOException;

abstract class RTNetClientInputDeviceInfo implements RTNetClientInput
	{
	public abstract int getDeviceID();
	public abstract int getRequestID();
	public abstract int getMinOptionDataSize();
	public abstract void readOptionDataFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException;
	public boolean canReadSize(int size) 
	    {
		if (size >= BASESIZE+getMinOptionDataSize())
			return true;
		else
			return false;
	    }
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		// Skip the device and option IDs.
		stream.readShort();
		stream.readShort();
		readOptionDataFrom(stream,maxsize-BASESIZE);
	    }
	
	static final int BASESIZE=4;
	}
