/*
 * Parses a device-enable reply. It skips three header ints, reads a count limited to
 * RTNetClient.DEVICEENUM_MAXITEMS, then reads that many pairs of shorts, each a device ID and an
 * enable flag. The results go into the HWConfigDeviceEnable array that getOpt returns.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputDeviceEnable implements RTNetClientInput
	{
    @Override
	public boolean canReadSize(int size) 
    	{
		if (size >= 16)
			return true;
		else
			return false;
	    }

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		// Skip the three header words.
		stream.readInt();
		stream.readInt();
		stream.readInt();
				
		int numdevices=stream.readInt();
		
		// A negative count or one above the limit aborts the parse before any array is allocated.
		if (numdevices < 0 || numdevices > RTNetClient.DEVICEENUM_MAXITEMS)
			throw new ClientProtocolException(ClientProtocolException.BADNUMDEVICES);
		opt=new HWConfigDeviceEnable[numdevices];
		for (int idevice=0;idevice < numdevices;idevice++)
		    {
			int deviceID=stream.readShort();
			// Any nonzero enable short counts as enabled.
			int enable=stream.readShort();
			opt[idevice]=new HWConfigDeviceEnable(deviceID,enable != 0);			
		    }		
	    }
	HWConfigDeviceEnable opt[];

	HWConfigDeviceEnable[] getOpt()
	    {
		return opt;
	    }
	}
