/*
 * Builds the AMTI serial ADC device option request. The base class writes the device and option
 * IDs, then this class writes the sample rate and filter number as two ints, so the option data
 * size is 8.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class RTNetClientOutputAMTISerialADCOptions extends RTNetClientOutputDeviceOptions
	{
    RTNetClientOutputAMTISerialADCOptions(int sampleRate, int filterNo)
		{
		super(RTNetClientExtensionAMTISerial.DEVICEID_AMTI,RTNetClientExtensionAMTISerial.DEVICEOPTIONID_AMTISERIAL_ADC);
		this.sampleRate=sampleRate;
		this.filterNo=filterNo;
		}
	@Override
	public int getOptionDataSize()
    	{
		return 8;
    	}
    @Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException
    	{
        stream.writeInt(sampleRate);
        stream.writeInt(filterNo);                
    	}
    
    int sampleRate;
    int filterNo;
	}
