/*
 * Wraps an existing client for an NI6221 device, with two private request types. One decodes a
 * device info reply holding a camera frame number. The other encodes a single base-rate float as a
 * device option. Each type fixes its own device and request or option ID, and the base class's
 * generic calls carry them.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

public class RTNetClientExtensionNI6221 extends RTNetClient
{

	public final static int DEVICEID_NI6221 = 9;
	
	public final static int DEVICEINFOID_NI6221_CAMERAFRAME = 9001;
	public final static int DEVICEOPTIONID_NI6221_INPUTS = 9004;
	
	public RTNetClientExtensionNI6221(RTNetClient base) 
	{
		super(base);
	}
	
	public int getCameraFrame() throws RTException
	{
		DeviceInfoCameraFrame inputInfo = new DeviceInfoCameraFrame();
		getDeviceInfo(inputInfo);
		return inputInfo.getCameraFrame();	
	}

	public void setBaseRateHz(float baseRateHz) throws RTException
	{
		// The setter returns the same object, so the options can be built and filled in one
		// expression.
		setDeviceOptions(new DeviceOptionsInputs()
		.setBaseRateHz(baseRateHz));
	}

	private static class DeviceInfoCameraFrame extends RTNetClientInputDeviceInfo
	{
		private int cameraFrame;
		
		public int getCameraFrame()
		{
			return cameraFrame;
		}
		@Override
		public int getDeviceID() 
		{
			return RTNetClientExtensionNI6221.DEVICEID_NI6221;
		}

		@Override
		public int getRequestID() 
		{
			return RTNetClientExtensionNI6221.DEVICEINFOID_NI6221_CAMERAFRAME;
		}

		@Override
		public int getMinOptionDataSize() 
		{
			// Four bytes cover the single int read in readOptionDataFrom.
			return 4;
		}

		@Override
		public void readOptionDataFrom(CountedDataInput stream,
				int bytesremaining) throws IOException, ClientProtocolException 
		{
			cameraFrame = stream.readInt();
		}		
	}

	private static class DeviceOptionsInputs extends RTNetClientOutputDeviceOptions
	{
		public DeviceOptionsInputs()
		{
			super(RTNetClientExtensionNI6221.DEVICEID_NI6221, 
					RTNetClientExtensionNI6221.DEVICEOPTIONID_NI6221_INPUTS);
		}
		
		/**
		 * This stays 0.0f unless setBaseRateHz is called before the options are written.
		 */
		private float baseRateHz;
		
		public DeviceOptionsInputs setBaseRateHz(float baseRateHz)
		{
			this.baseRateHz = baseRateHz;
			return this;
		}
		
		@Override
		public void writeOptionDataTo(DataOutputStream stream)
				throws IOException 
		{
			stream.writeFloat(baseRateHz);
		}

		@Override
		public int getOptionDataSize() 
		{
			// This matches the 4 bytes that DataOutputStream.writeFloat emits.
			return 4;
		}		
	}


}
