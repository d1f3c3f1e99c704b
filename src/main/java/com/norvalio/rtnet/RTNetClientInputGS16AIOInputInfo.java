/*
 * Parses the GS16AIO inputs info reply into a GS16AIOInputs. The reply holds board and channel
 * counts and a base rate, then a fixed table of per-board floats and a fixed table of per-channel
 * decimation ints. Only the first numBoards and numChannels table entries are kept.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputGS16AIOInputInfo extends RTNetClientInputDeviceInfo
	{
	@Override
	public int getDeviceID()
	    {
		return RTNetClientExtensionGS16AIO.DEVICEID_GS16AIO;
	    }
	@Override
	public int getRequestID()
	    {
		return RTNetClientExtensionGS16AIO.DEVICEINFOID_GS16AIO_INPUTS;
	    }
	@Override
	public int getMinOptionDataSize()
	    {
		// Three leading four-byte words, then the full board table and the full channel table at
		// four bytes per entry, which is exactly what readOptionDataFrom consumes whatever the
		// counts.
		return 4+4+4+RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS*4+RTNetClientExtensionGS16AIO.GS16AIO_MAX_CHANNELS*4;
	    }
	@Override
	public void readOptionDataFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		int numBoards=stream.readInt();
		int numChannels=stream.readInt();
		float baseRateHz=stream.readFloat();

		if (numBoards < 0 || numBoards > RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);
		if (numChannels < 0 || numChannels > RTNetClientExtensionGS16AIO.GS16AIO_MAX_CHANNELS)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);		

		float voltsPer15Bits[]=new float[numBoards];
		int channelDecimation[]=new int[numChannels];
		// The loop runs over every GS16AIO_MAX_BOARDS slot so the stream stays aligned with the
		// fixed table; slots at or past numBoards are read and dropped.
		for (int iboard=0;iboard < RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS;iboard++)
		    {
			float v=stream.readFloat();
			if (iboard < numBoards)
				voltsPer15Bits[iboard]=v;
		    }
		// The channel table works the same way, e.g. with numChannels 3 every slot is read but
		// only indices 0 to 2 are stored.
		for (int ichannel=0;ichannel < RTNetClientExtensionGS16AIO.GS16AIO_MAX_CHANNELS;ichannel++)
		    {
			int d=stream.readInt();
			if (ichannel < numChannels)
				channelDecimation[ichannel]=d;
		    }
		info=new GS16AIOInputs(baseRateHz,voltsPer15Bits,channelDecimation);
	    }
	
	GS16AIOInputs info;
	
	GS16AIOInputs getInfo()
	    {
		return info;
	    }	
	}
