/*
 * Reads a single four-byte float from a reply, accepted when at least four bytes are available,
 * and exposes it through getValue.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputFloat implements RTNetClientInput
	{
    @Override
	public boolean canReadSize(int size) 
    	{
		if (size >= 4)
			return true;
		else
			return false;
	    }

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException
	    {
		value=stream.readFloat();
	    }
	
	float value;	
	
	public float getValue()
	    {
		return value;
	    }	
	}
