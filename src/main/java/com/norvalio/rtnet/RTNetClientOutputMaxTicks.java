package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends a command to set the number of frames that RTNet will output. Can be used 
 * for data capture operations
 * 
 * 
 */
class RTNetClientOutputMaxTicks implements RTNetClientOutput{

	int deviceID;
	int maxticks;
	
	RTNetClientOutputMaxTicks(int deviceID, int maxticks){ 
		this.deviceID = deviceID;
		this.maxticks = maxticks;
	}
	
	@Override
	public int getSize() {
		//device plus option 2 * short + 1 * int
		return 8;
	}

	/**
	 * The option field is always sent as 0; maxticks fills the int slot where other commands carry
	 * the address handle.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeShort(this.deviceID);
		stream.writeShort(0);
		stream.writeInt(this.maxticks);
	}

}
