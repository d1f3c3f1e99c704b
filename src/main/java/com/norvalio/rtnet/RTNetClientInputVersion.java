/*
 * Reads a version reply of four unsigned 16-bit fields, major, minor, build and revision, filling
 * the eight bytes canReadSize requires, into the Version returned by getVersion.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputVersion implements RTNetClientInput
    {
    @Override
	public boolean canReadSize(int size) 
    	{
		if (size >= 8)
			return true;
		else
			return false;
	    }

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException
	    {
		int major=stream.readUnsignedShort();
		int minor=stream.readUnsignedShort();
		int build=stream.readUnsignedShort();
		int revision=stream.readUnsignedShort();
		version=new Version(major,minor,build,revision);
	    }
	
	Version version;	
	
	public Version getVersion()
	    {
		return version;
	    }	
	}
