package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends command to enable processing of AMTI force plates on a serial port.
 * 
 */
class RTNetClientOutputHWConfigAMTISerial extends RTNetClientOutputHWConfigOptions {

	/**
	 * Options for each serial port
	 */
	AMTISerialPort[] port;
	/**
	 * Default rotation for unused plates
	 */
	double[] Rzero = { 0, 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Default translation for unused plates
	 */
	double[] tzero = { 0, 0, 0 };


	/**
	 * Keeps the caller's array as given, so later changes to it show up in what writeTo sends.
	 */
	public RTNetClientOutputHWConfigAMTISerial(int addresshandle,
			AMTISerialPort[] port) {
		super(addresshandle);
		this.port = port;
	}

	@Override
	public int getDeviceID() {
		return RTNetClientExtensionAMTISerial.DEVICEID_AMTI;
	}

	@Override
	public int getOptionID() {
		return RTNetClientExtensionAMTISerial.HWCONFIGOPTIONID_AMTISERIAL;
	}

	/**
	 * Size is fixed at one port of two plates, whatever the port array holds: 8 + (8 + 2 * 224) =
	 * 464 bytes.
	 */
	@Override
	public int getOptionDataSize() {
		/*
		 * NUM_PORTS = 1 NUM_PLATES = 2 struct PortConfig { unsigned int
		 * portNumber; unsigned int nplate; struct PlateConfig { wchar
		 * modelName[32]; wchar serialNumber[32]; double R[9]; double t[3]; }
		 * plate[NUM_PLATES]; };
		 * 
		 * sizeof(PlateConfig)=224 bytes per PlateConfig
		 * sizeof(PortConfig)=456 bytes per PortConfig
		 * sizeof(NumPortsPadding)=8 bytes
		 * sizeof(AMTISerialPortEnable option data)=464 bytes
		 */
		// max possible data size
		return 4 + 4 + RTNetClientExtensionAMTISerial.MAXPORTS * (4 + 4 + RTNetClientExtensionAMTISerial.MAXPORTPLATES * (
				RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH * 2 + RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH * 2 + 9 * 8
				+ 3 * 8));
	}

	/**
	 * Writes exactly one port record and two plate records, padding unused slots with empty names
	 * and the zero transform, so output always matches getOptionDataSize.
	 */
	@Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException {
		// number of ports
		stream.writeInt(this.port.length); 

		// padding due to 4 byte alignment
		stream.writeInt(0); 

		// Only the first port is sent; any further entries in the port array are counted in the
		// header but never written.
		for (int iport = 0; iport < RTNetClientExtensionAMTISerial.MAXPORTS; ++iport) {
			
			// port number
			int portNumber = 0; 
			
			// number of amti plates
			int portPlates = 0; 
			
			if (iport < this.port.length) {
				portNumber = this.port[iport].portNumber;
				portPlates = this.port[iport].plate.length;
			}
			stream.writeInt(portNumber);
			stream.writeInt(portPlates);

			for (int iplate = 0; iplate < RTNetClientExtensionAMTISerial.MAXPORTPLATES; ++iplate) {

				// Default plate config
				
				// model name
				String modelName = ""; 
				
				// serial number
				String serialNumber = ""; 
				
				// transforms
				double[] R = Rzero; 
				
				// translations
				double[] t = tzero; 
				
				// A port with more than two plates writes only the first two.
				if (iplate < portPlates) {
					modelName = this.port[iport].plate[iplate]
							.getModelName();
					serialNumber = this.port[iport].plate[iplate]
							.getSerialNumber();
					// R must hold at least 9 values and t at least 3, or the loops below throw.
					R = this.port[iport].plate[iplate].getR();
					t = this.port[iport].plate[iplate].getT();
				}

				// write model name
				stream.writeChars(modelName); 

				// pad to 32 chars
				for (int i = modelName.length(); i < RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH; ++i) 
					stream.writeChar(0);
				
				// write serial number
				stream.writeChars(serialNumber); 
				
				// pad to 32 chars
				for (int i = serialNumber.length(); i < RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH; ++i) 
					stream.writeChar(0);

				// write transforms
				for (int i = 0; i < 9; ++i) 
					stream.writeDouble(R[i]);
				
				// write translations
				for (int i = 0; i < 3; ++i) 
					stream.writeDouble(t[i]);

			}
		}
	}
}
