/*
 * Parses the set of enabled video interfaces. It reads a count limited to MAX_INTERFACES, then
 * that many records of a fixed-length system name and a VideoFormat of input type, bits per pixel,
 * width, height and rate.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsVideoInterfaceEnable extends RTNetClientInputHWConfigOptions
{
	public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
	{
		int numEnabled=stream.readInt();
		if (numEnabled < 0 || numEnabled > RTNetClientExtensionVideo.MAX_INTERFACES)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);

		enableSet=new VideoInterfaceSpec[numEnabled];
		// Only numEnabled records are read; no padding slots are skipped after them, so each
		// record is 4 ints and a float after the name.
		for (int ivideo=0;ivideo < numEnabled;ivideo++)
		{		
			String systemName=stream.readFixedLengthString(RTNetClientExtensionVideo.MAX_NAME_LENGTH);

			VideoFormat format = new VideoFormat();
	        format.inputType=stream.readInt();
	        format.bitsPerPixel=stream.readInt();
	        format.width=stream.readInt();
	        format.height=stream.readInt();
	        format.rateHz=stream.readFloat();
	        
	        enableSet[ivideo] = new VideoInterfaceSpec(systemName, format);
		}		
	}
    
	VideoInterfaceSpec enableSet[];

    VideoInterfaceSpec[] getEnableSet()
    	{
    	return enableSet;
    	}
}
