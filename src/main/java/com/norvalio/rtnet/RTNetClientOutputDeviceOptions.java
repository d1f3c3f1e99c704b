/*
 * Base for device option requests. writeTo emits the device and option IDs as shorts, a 4-byte
 * header, then the subclass's writeOptionDataTo; getSize adds that header to getOptionDataSize.
 * Subclasses must keep both in step.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

abstract class RTNetClientOutputDeviceOptions implements RTNetClientOutput
    {
    public void writeTo(DataOutputStream stream) throws IOException
	    {
        stream.writeShort(deviceID);
        stream.writeShort(optionID);
        
        writeOptionDataTo(stream);
	    }
    public int getSize()
	    {
    	return BASE_SIZE+getOptionDataSize();    	
	    }

    public abstract void writeOptionDataTo(DataOutputStream stream) throws IOException;
	public abstract int getOptionDataSize();

	RTNetClientOutputDeviceOptions(int deviceID, int optionID)
		{
		this.deviceID=deviceID;
		this.optionID=optionID;
		}

	private static final int BASE_SIZE=4;
	int deviceID;
    int optionID;
	}
