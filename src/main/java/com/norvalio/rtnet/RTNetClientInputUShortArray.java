/*
 * Reads a count-prefixed array of unsigned 16-bit values widened to ints. canReadSize accepts any
 * size, so the bound is checked in readFrom instead.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputUShortArray implements RTNetClientInput
	{
    @Override
	public boolean canReadSize(int size) 
    	{
    	return true;
    	}

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		int n=stream.readInt();
        // 2L keeps the byte count in long arithmetic, e.g. n of 2^30 gives 2^31 without wrapping;
        // counts needing more than maxsize bytes are rejected.
        if (n < 0 || 2L*n > maxsize)
            throw new ClientProtocolException(ClientProtocolException.BADSTRUCTSIZE);
		arr=new int[n];
        for (int i=0;i < n;i++)
			arr[i]=stream.readUnsignedShort();
	    }
	
	int arr[];	
	
	public int[] getArray()
	    {
		return arr;
	    }	
	}
