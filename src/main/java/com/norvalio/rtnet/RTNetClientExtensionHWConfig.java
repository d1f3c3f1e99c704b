package com.norvalio.rtnet;

/**
 * Creates, removes and edits hardware configs on the server.
 */
public class RTNetClientExtensionHWConfig extends RTNetClient
{

	
	public RTNetClientExtensionHWConfig(RTNetClient base)
	{
		super(base);
	}

	// Create a new config
	public int createHWConfig(String newName)
		throws RTException
	{
		// The server's reply to command 6 is the address handle of the new config, which later
		// calls use to refer to it.
		RTNetClientInputInt addresshandle = new RTNetClientInputInt();
		sendCommand(
			CODANET_HWCONFIGCREATE,
			new RTNetClientOutputString(newName),
			addresshandle);
		return addresshandle.getValue();
	}
	
	// remove a config
	public void removeHWConfig(int addresshandle)
		throws RTException
	{
		sendCommand(
			CODANET_HWCONFIGREMOVE,
			new RTNetClientOutputInt(addresshandle));
	}
	
	// Configure devices included in a configuration, devices must be enabled before
	//  device options can be edited.
	// Changes will only be effective if the configuration is activated with setHardwareConfig
	
	public void setHWConfigDeviceEnable(int addresshandle, HWConfigDeviceEnable []opt)
		throws RTException
	{
		sendCommand(
			CODANET_HWCONFIGSETDEVICEENABLE,
			new RTNetClientOutputDeviceEnable(addresshandle,opt));
	}

}
