package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends a request for specific device information. Used where data
 * needs to be received.
 * 
 */
class RTNetClientOutputInfoRequest implements RTNetClientOutput {
	
	/**
	 * Device that is the target of the command
	 */
	int device;
	
	
    /**
     * request to be executed
     */
	int inforequest;
	

	/**
	 * @param device that the request will be sent to
	 * @param inforequest command to be sent
	 */
	public RTNetClientOutputInfoRequest(int device, int inforequest
			) {
		this.device = device;
		this.inforequest = inforequest;
	}

	/**
	 * Only two shorts: no address handle is sent with an info request.
	 */
	@Override
	public int getSize() {
		return 4;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// Values above 65535 are truncated to their low 16 bits.
		stream.writeShort(this.device);
		stream.writeShort(this.inforequest);
	}

}
