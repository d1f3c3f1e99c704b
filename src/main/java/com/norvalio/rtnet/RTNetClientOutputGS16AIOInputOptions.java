/*
 * Builds the GS16AIO inputs device option: a base rate float, then a decimation int for each of
 * the GS16AIO_MAX_CHANNELS channels.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class RTNetClientOutputGS16AIOInputOptions extends RTNetClientOutputDeviceOptions
	{
    public RTNetClientOutputGS16AIOInputOptions(float baseRateHz, int channelDecimation[])
	    {
		super(RTNetClientExtensionGS16AIO.DEVICEID_GS16AIO,RTNetClientExtensionGS16AIO.DEVICEOPTIONID_GS16AIO_INPUTS);
		this.baseRateHz=baseRateHz;
		this.channelDecimation=channelDecimation;
	    }
	@Override
	public int getOptionDataSize()
    	{
		// Four bytes for the rate plus four per channel, since writeOptionDataTo always writes
		// every channel slot.
		return 4+RTNetClientExtensionGS16AIO.GS16AIO_MAX_CHANNELS*4;
	    }
    @Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException
	    {
        stream.writeFloat(baseRateHz);
                    
        for (int ichannel=0;ichannel < RTNetClientExtensionGS16AIO.GS16AIO_MAX_CHANNELS;ichannel++)
            {
            // A null or short array is padded with 1, e.g. with two values supplied, every later
            // channel gets decimation 1, so the written length always equals getOptionDataSize.
            if (channelDecimation != null && ichannel < channelDecimation.length)
                stream.writeInt(channelDecimation[ichannel]);
            else
                stream.writeInt(1); // Set to unity tracking rate.
            }
	    }
    
    float baseRateHz;
    int channelDecimation[];
	}
