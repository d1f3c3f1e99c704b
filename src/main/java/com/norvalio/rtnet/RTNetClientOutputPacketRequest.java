package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Object that writes a device ID and a packet number to the stream
 * 
 * 
 */
class RTNetClientOutputPacketRequest implements RTNetClientOutput{

	int deviceID;
	int npacket;
	
	RTNetClientOutputPacketRequest(int deviceID, int npacket){ 
		this.deviceID = deviceID;
		this.npacket = npacket;
	}
	
	@Override
	public int getSize() {
		//device plus option 2 * short + 1 * int
		return 8;
	}

	/**
	 * Same layout as MaxTicks: option field 0, then the packet number in the int slot.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeShort(this.deviceID);
		stream.writeShort(0);
		stream.writeInt(this.npacket);
	}

}
