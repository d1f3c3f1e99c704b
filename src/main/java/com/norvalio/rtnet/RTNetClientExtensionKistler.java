/*
 * Wraps an existing client to read and write the Kistler force plate settings held in a hardware
 * config. Both calls take a config handle. Reads tag the request with the Kistler device ID and
 * option ID, and writes send plate configs back.
 */
package com.norvalio.rtnet;

public class RTNetClientExtensionKistler extends RTNetClient 
{
	public final static int DEVICEID_KISTLER = 6;
	
	public final static int CODANET_HWCONFIGOPTIONID_KISTLER = 6001;
	public final static int CODANET_DEVICEINFOID_KISTLER = 6002;

	public RTNetClientExtensionKistler(RTNetClient base) 
	{
		super(base);
	}
	
	public ForcePlateConfigKistler[] getHWConfigKistlerOptions(int addresshandle) throws RTException
	{
		RTNetClientInputHWConfigOptionsKistler inputConfig = new RTNetClientInputHWConfigOptionsKistler();
		// The reply is decoded into inputInfo's config array, which is returned as-is.
		sendCommand(CODANET_HWCONFIGGETOPTIONS, new RTNetClientOutputHWConfigOptionsRequest
				(DEVICEID_KISTLER,CODANET_HWCONFIGOPTIONID_KISTLER,addresshandle),inputConfig);
		return inputConfig.getConfig();
	}
	
	public void setHWConfigKistlerOptions(int configaddresshandle, ForcePlateConfigKistler[] outputOptions) throws RTException
	{
		RTNetClientOutputHWConfigOptionsKistler dataoutput = new RTNetClientOutputHWConfigOptionsKistler(configaddresshandle,outputOptions);
		sendCommand(CODANET_HWCONFIGSETOPTIONS,dataoutput);
	}
	
}
