/*
 * Wraps an existing client to read and write AMTI serial force plate settings. Hardware config
 * options are fetched with a get-options request tagged with the AMTI device ID, the option ID and
 * a config handle, and the reply is decoded into port objects. Writes send ports back under a
 * config handle. ADC options and device info go through the base class's generic device option and
 * device info calls, and the request objects supply the AMTI-specific encoding.
 */
package com.norvalio.rtnet;

public class RTNetClientExtensionAMTISerial extends RTNetClient
{
	public static final int DEVICEID_AMTI = 2;
	
	public static final int HWCONFIGOPTIONID_AMTISERIAL = 2001;
	public static final int DEVICEOPTIONID_AMTISERIAL_ADC = 2001;
	public static final int DEVICEINFOID_AMTISERIAL = 2002;
	
	/**
	 * Each rate and filter constant holds the plain number its name carries, so DATA_RATE_100 is
	 * 100 and FILTER_0 is 0.
	 */
	public static final int DATA_RATE_50 = 50;
	public static final int DATA_RATE_100 = 100;
	public static final int DATA_RATE_200 = 200;
	public static final int FILTER_0 = 0;
	public static final int FILTER_10 = 10;
	public static final int FILTER_20 = 20;
	public static final int FILTER_30 = 30;
	public static final int FILTER_50 = 50;
	public static final int MAXPORTS = 1;
	public static final int MAXPORTPLATES = 2;
	
	public RTNetClientExtensionAMTISerial(RTNetClient base)
	{
		super(base);
	}

	public AMTISerialPort[] getHWConfigAMTISerial(int addresshandle) throws RTException
	{
		RTNetClientInputHWConfigOptionsAMTISerial config = new RTNetClientInputHWConfigOptionsAMTISerial();
		sendCommand(CODANET_HWCONFIGGETOPTIONS, 
				new RTNetClientOutputHWConfigOptionsRequest(DEVICEID_AMTI,HWCONFIGOPTIONID_AMTISERIAL,addresshandle),config);
		// The ports come from the decoder that sendCommand filled from the reply, so this read
		// must follow the command.
		return config.getPorts();
	}
	
	public void setHWConfigAMTISerial(int configaddresshandle, AMTISerialPort[] port) throws RTException
	{
		RTNetClientOutputHWConfigAMTISerial dataoutput = new RTNetClientOutputHWConfigAMTISerial(configaddresshandle,port);
		sendCommand(CODANET_HWCONFIGSETOPTIONS,dataoutput);
	}
	
	public void setAMTISerialADCOptions(int sampleRate, int filterNo) throws RTException
	{
		RTNetClientOutputAMTISerialADCOptions options = new RTNetClientOutputAMTISerialADCOptions(sampleRate,filterNo);
		setDeviceOptions(options);
	}
	
	public AMTISerialDeviceInfo getAMTISerialDeviceInfo()
			throws RTException
	{
		RTNetClientInputAMTISerialDeviceInfo datainput = new RTNetClientInputAMTISerialDeviceInfo();
		getDeviceInfo(datainput);
		return datainput.getInfo();
	}
	

}
