/*
 * Decodes the AMTI device info reply, reading a sample rate and a filter number into an
 * AMTISerialDeviceInfo.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputAMTISerialDeviceInfo extends RTNetClientInputDeviceInfo 
{
	AMTISerialDeviceInfo info;
	
	@Override
	public int getDeviceID() {
		return RTNetClientExtensionAMTISerial.DEVICEID_AMTI;
	}

	@Override
	public int getRequestID() {
		return RTNetClientExtensionAMTISerial.DEVICEINFOID_AMTISERIAL;
	}

	@Override
	public int getMinOptionDataSize() {
		// Eight bytes match the two ints read below.
		return 8;
	}

	@Override
	public void readOptionDataFrom(CountedDataInput stream,
			int bytesremaining) throws IOException, ClientProtocolException 
	{
		int sampleRate = stream.readInt();
		int filterNo = stream.readInt();
		info = new AMTISerialDeviceInfo(sampleRate, filterNo);
	}	
	
	/**
	 * This is null until a reply has been read.
	 */
	public AMTISerialDeviceInfo getInfo() {
		return info;
	}
	

}
