/*
 * Encodes the CX1 coda-mode option as three 32-bit ints: rate mode, decimation and external sync.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class DeviceOptionsCodaMode extends RTNetClientOutputDeviceOptions {
	int rateMode;
	int decimation;
	boolean extsync;
	
	public DeviceOptionsCodaMode( int rateMode, int decimation, boolean extsync ) {
		super( RTNetClientExtensionCX1.DEVICEID_CX1, RTNetClientExtensionCX1.DEVICEOPTIONID_CODAMODE );
		
		this.rateMode = rateMode;
		this.decimation = decimation;
		this.extsync = extsync;
	}

	public int getOptionDataSize() {
		return 3*4;
	}
	public void writeOptionDataTo( DataOutputStream stream ) throws IOException {
		stream.writeInt( rateMode );
		stream.writeInt( decimation );
		// Sends the boolean as int 1 or 0 so the record keeps the 12 bytes reported above.
		stream.writeInt( extsync ? 1 : 0 );
	}
}
