package com.norvalio.rtnet;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Client extension for force plate information common to force plate devices.
 */
public class RTNetClientExtensionForcePlate extends RTNetClient
{	
	/**
	 * Upper bound on the plates described by force plate device info.
	 */
	public static final int FORCEPLATE_MAX = 32;	// maximum number of force plates we support
	public static final int MAX_MODELNAME_LENGTH = 32;
	public static final int MAX_SERIALNUMBER_LENGTH = 32;	
	
	public static final int CODANET_DEVICEINFOID_FORCEPLATE = 3005;
	public static final int CODANET_DEVICEOPTIONID_FORCEPLATE_LOCATION = 3006;
	/**
	 * Ids are not sequential: the channel offset id 3004 comes before the device info id 3005.
	 */
	public static final int CODANET_DEVICEOPTIONID_FORCEPLATE_CHANNELOFFSET = 3004;
	/**
	 * Every plate record carries exactly this many calibration floats, used or not.
	 */
	public static final int FORCEPLATE_CALPARAMS_MAX = 128;	// size of buffer
	public static final int FORCEPLATE_CHANNELS_MAX = 12;
	
	public RTNetClientExtensionForcePlate(RTNetClient base)
	{
		super(base);
	}

	/**
	 * Returns null rather than an empty array when the device reports no force plate information.
	 */
	public ForcePlateDeviceInfo []getForcePlateDeviceInfo(int deviceID) throws RTException
	{
		try
		{
			RTNetClientForcePlateDeviceInfo inputInfo = new RTNetClientForcePlateDeviceInfo(deviceID);
			getDeviceInfo(inputInfo);
			return inputInfo.getInfo();
		}
		catch (ClientProtocolException clientException)
		{
			// error 15: device has no force plate information
			if (clientException.getErrorCode() == ClientProtocolException.BADSTRUCTSIZE)
				return null;
			
			// Any other protocol error is passed on to the caller.
			throw clientException;
		}
	}

	
	public void setForcePlateLocation(int deviceID, int plateIndex, double []R, double []t) throws RTException
	{
		ForcePlateLocationDeviceOptions outputOptions = new ForcePlateLocationDeviceOptions(deviceID,plateIndex, R,t);
		setDeviceOptions(outputOptions);
	}

	public void setForcePlateChannelOffset(int deviceID, int plateIndex, double []offsets, double []offsetstdev) throws RTException
	{
		AnalogOffsetDeviceOptions outputOptions = new AnalogOffsetDeviceOptions(deviceID,plateIndex, offsets, offsetstdev);
		setDeviceOptions(outputOptions);
	}

	/**
	 * Gathers plates from every enabled device in the config; the result is empty, not null, when
	 * no device has plates.
	 */
	public ForcePlateDeviceInfo[] getAllForcePlateDeviceInfo(int addresshandle) throws RTException
	{
		// get all devices that are enabled for this config
		HWConfigDeviceEnable []enableStatusArray = getHWConfigDeviceEnable(addresshandle);
		
		ArrayList<ForcePlateDeviceInfo> allInfo = new ArrayList<ForcePlateDeviceInfo>();
		for (HWConfigDeviceEnable enableStatus : enableStatusArray)
		{
			// get Force Plate feature for each type of device that is enabled
			if (enableStatus.isEnabled())
			{
				// A null result means this device has no plates, so it is skipped.
				ForcePlateDeviceInfo []deviceInfo = getForcePlateDeviceInfo(enableStatus.getDevice());
				if (deviceInfo != null)
					allInfo.addAll(Arrays.asList(deviceInfo));
			}
		}
		
		return allInfo.toArray(new ForcePlateDeviceInfo[allInfo.size()]);
	}


}
