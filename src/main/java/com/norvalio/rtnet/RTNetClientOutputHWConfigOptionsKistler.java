/*
 * Builds the Kistler force-plate enable command with fixed device and option IDs. After the base
 * header, writeOptionDataTo writes the plate count, a padding int, and exactly FORCEPLATE_MAX
 * records. Each record has the generic force-plate layout plus two trailing ints for the XY and Z
 * input voltage range selections.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends command to enable processing of Kistler force plates
 * 
 * 
 */
class RTNetClientOutputHWConfigOptionsKistler extends
		RTNetClientOutputHWConfigOptions {

	ForcePlateConfigKistler[] config;

	public RTNetClientOutputHWConfigOptionsKistler(int addresshandle,
			ForcePlateConfigKistler[] config) {
		super(addresshandle);
		this.config = config;
	}

	@Override
	public int getDeviceID() {
		return RTNetClientExtensionKistler.DEVICEID_KISTLER;
	}

	@Override
	public int getOptionID() {
		return RTNetClientExtensionKistler.CODANET_HWCONFIGOPTIONID_KISTLER;
	}

	/**
	 * With 32-char names each record is 64 + 64 + 4 + 4 + 72 + 24 + 4 + 4 = 240 bytes, which
	 * matches the struct comment. The total adds 8 bytes for the count and its padding.
	 */
	@Override
	public int getOptionDataSize() {
		/*
		 * kistler option data for 1 plate
		 * struct kistlerConfig
		 *  {
		 *    wchar modelName[32];
		 *    wchar serialNumber[32];
		 *    int onDevice;
		 *    int channelStart;
		 *    double R[9];
		 *    double t[3];
		 *    int inputVoltageRangeXY;
		 *    int inputVoltageRangeZ;
		 *  } config[32];
		 */
		return 4 + 4 + RTNetClientExtensionForcePlate.FORCEPLATE_MAX * (RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH * 2 + RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH * 2
				+ 4 + 4 + 9 * 8 + 3 * 8 + 4 + 4); //size of kistlerConfig is 240
	}

	@Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException {
		stream.writeInt(this.config.length);
		stream.writeInt(0);// padding due to 4 byte alignment

		for (int iplate = 0; iplate < RTNetClientExtensionForcePlate.FORCEPLATE_MAX; ++iplate) {
			String modelName = "";
			String serialNumber = "";
			int onDevice = 0, channelStart = 0;
			double[] R = new double[9];
			double[] t = new double[3];
			// Unused slots keep these defaults, so they are written as empty names padded with
			// zero chars, zero ints, zero matrices and zero range selections.
			int selRangeXY = 0, selRangeZ = 0;
			// Configured plates must supply R with at least 9 entries and t with at least 3, or
			// the write loops below go out of bounds.
			if (iplate < this.config.length) {
				modelName = this.config[iplate].modelName;
				serialNumber = this.config[iplate].serialNumber;
				onDevice = this.config[iplate].onDevice;
				channelStart = this.config[iplate].channelStart;
				R = this.config[iplate].R;
				t = this.config[iplate].t;
				selRangeXY = this.config[iplate].selRangeXY;
				selRangeZ = this.config[iplate].selRangeZ;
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
			// The range selections are written last in each record, after the translation,
			// following the kistlerConfig field order.
			stream.writeInt(selRangeXY);
			stream.writeInt(selRangeZ);
		}
	}
}
