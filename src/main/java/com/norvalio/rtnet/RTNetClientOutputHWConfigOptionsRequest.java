package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends a request for a specific option from the ClientCallback Used where data
 * needs to be received.
 * 
 */
class RTNetClientOutputHWConfigOptionsRequest implements RTNetClientOutput {
	
	/**
	 * Device that is the target of the command
	 */
	int device;
	
    /**
     * Option to be executed
     */
	int optionrequest;
	
	/**
	 * returned in the reply packet to identify the command
	 */
	int addresshandle;


	/**
	 * @param device device that the request will be sent to
	 * @param optionrequest command to be sent
	 * @param addresshandle value returned in the reply
	 */
	public RTNetClientOutputHWConfigOptionsRequest(int device, int optionrequest, int addresshandle
			) {
		this.device = device;
		this.optionrequest = optionrequest;
		this.addresshandle = addresshandle;
	}

	/**
	 * Two shorts plus one int: 8 bytes, with no option data following.
	 */
	@Override
	public int getSize() {
		return 8;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// Same header layout as HWConfigOptions but with no body, so the reply carries the
		// requested data.
		stream.writeShort(this.device);
		stream.writeShort(this.optionrequest);
		stream.writeInt(this.addresshandle);
	}

}
