/*
 * Encodes the CX1 packet-mode option as a single 32-bit int, so its data size is always 4 bytes.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class DeviceOptionsCodaPacketMode extends RTNetClientOutputDeviceOptions {
	int packetMode;
	
	public DeviceOptionsCodaPacketMode( int packetMode ) {
		super( RTNetClientExtensionCX1.DEVICEID_CX1, RTNetClientExtensionCX1.DEVICEOPTIONID_CODAPACKETMODE );
		
		this.packetMode = packetMode;
	}
	
	public int getOptionDataSize() {
		return 4;
	}
	public void writeOptionDataTo( DataOutputStream stream ) throws IOException {
		stream.writeInt( packetMode );
	}
}
