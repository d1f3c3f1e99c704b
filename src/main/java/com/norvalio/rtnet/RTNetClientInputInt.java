/*
 * Reads one four-byte int from a reply, accepted when at least four bytes are available, and
 * exposes it through getValue.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputInt implements RTNetClientInput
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
		value=stream.readInt();
	    }
	
	int value;	
	
	public int getValue()
	    {
		return value;
	    }	
	}
