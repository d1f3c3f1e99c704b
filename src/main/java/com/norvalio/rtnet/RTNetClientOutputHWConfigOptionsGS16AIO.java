package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Enables the GS16AIO device.
 * 
 */
class RTNetClientOutputHWConfigOptionsGS16AIO implements RTNetClientOutput {
	final int deviceID = RTNetClientExtensionGS16AIO.DEVICEID_GS16AIO;

	final int optionID = RTNetClientExtensionGS16AIO.HWCONFIGOPTIONID_GS16AIO;

	/**
	 * A value in the RTProtocolOptionCmd structure. This value is typically
	 * checked in the stream callback. The responder to RTProtocolOptionCmd will
	 * send a RTProtocolOptionRsp containing addresshandle to the client.
	 */
	int addresshandle;

	int[] boardInputVoltRange;

	/**
	 * Default constructor
	 * 
	 * @param addresshandle
	 *            addresshandle identifies the command for response use
	 */
	public RTNetClientOutputHWConfigOptionsGS16AIO(int addresshandle,
			int[] boardInputVoltRange) {
		this.addresshandle = addresshandle;
		this.boardInputVoltRange = boardInputVoltRange;

	}

	/**
	 * 4 header bytes + 4 handle + 4 board count + 4 ints of 4 bytes = 28.
	 */
	@Override
	public int getSize() {
		return 4 + 4 + 4 + 16;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeShort(this.deviceID);
		stream.writeShort(this.optionID);
		stream.writeInt(this.addresshandle);
		// The count is the array length even when it exceeds 4; only 4 ranges are ever sent.
		stream.writeInt(this.boardInputVoltRange.length); // noBoardsToConfigure
		for (int i = 0; i < RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS; ++i) {
			if (i < this.boardInputVoltRange.length) {
				stream.writeInt(this.boardInputVoltRange[i]);
			} else {
				// Unused board slots are sent as -1 rather than 0.
				stream.writeInt(RTNetClientExtensionGS16AIO.GS16AIO_VOLTRANGE_NONE);
			}
		}

	}

}
