/*
 * Builds a force-plate enable command whose device and option IDs are supplied by the caller. The
 * base class writes the two short IDs and the address handle, then calls writeOptionDataTo. That
 * method writes the plate count, a padding int, and exactly FORCEPLATE_MAX fixed-size plate
 * records, filling slots past the supplied configs with empty names and zeros.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends command to enable processing of force plates
 * 
 * 
 */
class RTNetClientOutputHWConfigOptionsForce extends
		RTNetClientOutputHWConfigOptions {
	int deviceID;
	
	int optionID;
	
	ForcePlateConfig[] config; 
	
	public RTNetClientOutputHWConfigOptionsForce(int deviceID, int optionID,int addresshandle,  ForcePlateConfig[] config) {
		super(addresshandle);
		this.deviceID = deviceID;
		this.optionID = optionID;
		this.config = config;
	}

	@Override
	public int getDeviceID() {
		return deviceID;
	}

	@Override
	public int getOptionID() {
		return optionID;
	}

	@Override
	public int getOptionDataSize() {
		// Names take 2 bytes per char. With 32-char names each record is 64 + 64 + 4 + 4 + 72 + 24
		// = 232 bytes, and the leading 8 bytes hold the count and its padding.
		return 4 + 4 + RTNetClientExtensionForcePlate.FORCEPLATE_MAX * (RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH * 2 //model name, 32 chars
						+ RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH * 2 //serial number, 32 chars
						+ 4 + 4//onDevice channelStart
						+ 3 * 3 * 8// get3x3Matrix
						+ 3 * 8);// get3Matrix
	}
	
	@Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException{
		stream.writeInt(this.config.length);
		stream.writeInt(0);//padding due to 4 byte alignment
		
		for (int iplate = 0; iplate < RTNetClientExtensionForcePlate.FORCEPLATE_MAX; ++iplate) {
			String modelName = "";
			String serialNumber = "";
			int onDevice = 0, channelStart = 0;
			double[] R = new double[9];
			double[] t = new double[3];
			// A configured plate must have at least 9 entries in R and 3 in t, since the loops
			// below index up to those bounds.
			if (iplate < this.config.length) {
				modelName = this.config[iplate].modelName;
				serialNumber = this.config[iplate].serialNumber;
				onDevice = this.config[iplate].onDevice;
				channelStart = this.config[iplate].channelStart;
				R = this.config[iplate].R;
				t = this.config[iplate].t;
			}
			stream.writeChars(modelName);
			for (int ichar = modelName.length(); ichar < RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH; ++ichar) {
				stream.writeChar(0);
			}
			stream.writeChars(serialNumber);
			for (int ichar = serialNumber.length(); ichar < RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH; ++ichar) {
				stream.writeChar(0);
			}
			stream.writeInt(onDevice);
			stream.writeInt(channelStart);
			for (int i = 0; i < 9; ++i) {
				stream.writeDouble(R[i]);
			}
			for (int i = 0; i < 3; ++i) {
				stream.writeDouble(t[i]);
			}
		}
	}
}
