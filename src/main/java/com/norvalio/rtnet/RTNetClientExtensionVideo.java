/*
 * Wraps an existing client to list video interfaces and to choose which are enabled in a hardware
 * config. Interface info comes through the base class's generic device info call. The enable set
 * is read with a get-options request under a config handle and written back under a config handle
 * as VideoInterfaceSpec entries.
 */
package com.norvalio.rtnet;

public class RTNetClientExtensionVideo extends RTNetClient
{
	public static final int DEVICEID_VIDEO_DIRECTCONNECT = 4;  // Direct connection for live Video
	public static final int DEVICEID_VIDEO_REMOTESERVER = 5;   // Remote server for Video servers
	
	public static final int DEVICEINFOID_VIDEO_INTERFACES = 4001;
	public static final int HWCONFIGOPTIONID_VIDEO_INTERFACE_ENABLE = 4002; 
	
	public static final int MAX_INTERFACES = 16;
	public static final int MAX_NAME_LENGTH = 256;
	public static final int MAX_FORMATS = 32;
	
	public RTNetClientExtensionVideo(RTNetClient client) 
	{
		super(client);
	}

	public VideoInterface []getVideoInterfaces() throws RTException
	{
		RTNetClientInputVideoInterfacesInfo inputInfo = new RTNetClientInputVideoInterfacesInfo();
		getDeviceInfo(inputInfo);
		return inputInfo.getInfo();			
	}
	
	public VideoInterfaceSpec []getHWConfigVideoInterfaceEnable(int addresshandle) throws RTException
	{
		RTNetClientInputHWConfigOptionsVideoInterfaceEnable inputEnable = new RTNetClientInputHWConfigOptionsVideoInterfaceEnable();
		// The request is tagged with the direct-connect device ID (4), not the remote-server one.
		sendCommand(CODANET_HWCONFIGGETOPTIONS, 
				new RTNetClientOutputHWConfigOptionsRequest(DEVICEID_VIDEO_DIRECTCONNECT
						,HWCONFIGOPTIONID_VIDEO_INTERFACE_ENABLE,addresshandle),inputEnable);
		return inputEnable.getEnableSet();
	}
	
	public void setHWConfigVideoInterfaceEnable(int configaddresshandle, VideoInterfaceSpec []enableSet) throws RTException
	{
		RTNetClientOutputVideoInterfaceSpec dataoutput = new RTNetClientOutputVideoInterfaceSpec(configaddresshandle,enableSet);
		sendCommand(CODANET_HWCONFIGSETOPTIONS,dataoutput);
	}
	
}
