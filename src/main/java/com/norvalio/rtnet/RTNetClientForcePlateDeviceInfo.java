/*
 * Decodes a device info reply listing the force plates on one device. The device ID is chosen by
 * the caller, so the same decoder serves any device, while the request ID is fixed. The reply
 * starts with a plate count, followed by one fixed-layout record per plate. Each record becomes a
 * ForcePlateDeviceInfo that getInfo returns.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientForcePlateDeviceInfo extends RTNetClientInputDeviceInfo
{
	int deviceID;
	ForcePlateDeviceInfo[] info;
	
	public RTNetClientForcePlateDeviceInfo(int deviceID)
	{
		this.deviceID = deviceID;
	}
	
	@Override
	public int getDeviceID()
	{
		return deviceID;
	}
	
	@Override
	public int getRequestID()
	{
		return RTNetClientExtensionForcePlate.CODANET_DEVICEINFOID_FORCEPLATE;
	}
	
	@Override
	public int getMinOptionDataSize()
	{
		// Only the leading plate count is required, so a reply reporting zero plates yields an
		// empty array.
		return 4;
	}
	
	@Override
	public void readOptionDataFrom(CountedDataInput stream, int maxsize) throws IOException, ClientProtocolException
	{
		int numplates = stream.readInt();
		
		// error 10: bad data packet
		if (numplates > maxsize)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);
		else
		{
			// Each plate reads the same fixed sequence whatever numchannels says: 4 ints, then 128
			// calibration floats, then 12 outline, 12 offset and 12 stdev floats, then 9 rotation
			// doubles and 3 translation doubles.
			info = new ForcePlateDeviceInfo[numplates];
			
			for (int iplate=0; iplate<numplates;++iplate)
			{
				int type = stream.readInt();
				int ondevice = stream.readInt(); // plate index on device;
				int channelstart = stream.readInt();
				int numchannels = stream.readInt();
				
				// read in calibration parameters
				float []calparam = new float[RTNetClientExtensionForcePlate.FORCEPLATE_CALPARAMS_MAX];
				for (int i=0; i<RTNetClientExtensionForcePlate.FORCEPLATE_CALPARAMS_MAX; ++i)
					calparam[i] = stream.readFloat();

				// read in the outline of the plates
				float []outline = new float[RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX];
				for (int i=0; i<RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX; ++i)
					outline[i] = stream.readFloat();

				// read in the channel offsets
				float []offsets = new float[RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX];
				for (int i=0; i<RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX; ++i)
					offsets[i] = stream.readFloat();

				// read in the channel offset stdev's
				float []offsetstdev = new float[RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX];
				for (int i=0; i<RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX; ++i)
					offsetstdev[i] = stream.readFloat();

				// read in the rotation matrix
				double []R = new double[9];
				// R is read as 9 consecutive doubles.
				for (int i=0; i<9; ++i)
					R[i] = stream.readDouble();
				
				// read in the translation vector
				double []t = new double[3];
				for (int i=0; i<3; ++i)
					t[i] = stream.readDouble();
				
				// iplate, the plate's position in this reply, is stored beside ondevice, its index
				// on the device. Offsets and their stdevs are set afterwards because the
				// constructor does not take them.
				info[iplate] = new ForcePlateDeviceInfo(iplate,type, ondevice,channelstart,numchannels,calparam,outline,R,t);
				info[iplate].setChannelOffset(offsets);
				info[iplate].setOffsetStdDev(offsetstdev);
			}
		}
	}

	/**
	 * This is null until readOptionDataFrom has run.
	 */
	ForcePlateDeviceInfo [] getInfo()
	{
		return info;
	}
}
