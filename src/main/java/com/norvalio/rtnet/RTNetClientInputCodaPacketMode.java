package com.norvalio.rtnet;

import java.io.IOException;

/**
 * Reads the current CX1 packet mode code as a single 4-byte int.
 */
class RTNetClientInputCodaPacketMode extends RTNetClientInputDeviceInfo
{
	private int packetMode;

	// hard coded values as defined in RTNetClientExtensionCX1.java
	@Override
	public int getDeviceID()
	{
		return RTNetClientExtensionCX1.DEVICEID_CX1;
	}

	@Override
	public int getRequestID()
	{
		return RTNetClientExtensionCX1.DEVICEINFOID_CODAPACKETMODE;
	}

	// minimum packet size constructed from data sent by the server
	@Override
	public int getMinOptionDataSize() {
		return 4;
	}

	@Override
	public void readOptionDataFrom(CountedDataInput stream, int maxsize) throws IOException
	{
		packetMode=stream.readInt();
	}
	
	int getPacketMode()
	{
		return packetMode;
	}

}
