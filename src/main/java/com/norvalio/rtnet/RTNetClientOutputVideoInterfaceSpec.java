package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Sends command to enable processing of video inputs
 * 
 * 
 */
class RTNetClientOutputVideoInterfaceSpec implements RTNetClientOutput {
	final int deviceID = RTNetClientExtensionVideo.DEVICEID_VIDEO_DIRECTCONNECT;

	final int optionID = RTNetClientExtensionVideo.HWCONFIGOPTIONID_VIDEO_INTERFACE_ENABLE;

	/**
	 * A value in the RTProtocolOptionCmd structure. This value is typically
	 * checked in the stream callback. The responder to RTProtocolOptionCmd will
	 * send a RTProtocolOptionRsp containing addresshandle to the client.
	 */
	int addresshandle;

	VideoInterfaceSpec[] enableSet;

	/**
	 * Default constructor
	 * 
	 * @param addresshandle
	 *            addresshandle identifies the command for response use
	 */
	public RTNetClientOutputVideoInterfaceSpec(int addresshandle,
			VideoInterfaceSpec[] enableSet) {
		this.addresshandle = addresshandle;
		this.enableSet = enableSet;

	}

	/**
	 * 12 header bytes plus 16 slots of 512 + 20 = 532 bytes: 12 + 16 * 532 = 8524.
	 */
	@Override
	public int getSize() {
		return 4 + 4 + 4 + RTNetClientExtensionVideo.MAX_INTERFACES * (RTNetClientExtensionVideo.MAX_NAME_LENGTH * 2 + // all video input devices can be
												// specified
												// system name char 16b)
				4 + 4 + 4 + 4 + // format 4x32b
				4) // format rate
		;
	}

	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeShort(this.deviceID);
		stream.writeShort(this.optionID);
		stream.writeInt(this.addresshandle);
		stream.writeInt(this.enableSet.length);
		// Always writes 16 slots; sets beyond 16 are counted but not sent.
		for (int ivideo = 0; ivideo < RTNetClientExtensionVideo.MAX_INTERFACES; ++ivideo) {
			if (ivideo < this.enableSet.length) {
				String systemName = this.enableSet[ivideo].getSystemName();
				VideoFormat format = this.enableSet[ivideo].getFormat();

				writeFixedString(stream, RTNetClientExtensionVideo.MAX_NAME_LENGTH, systemName);
				stream.writeInt(format.inputType);
				stream.writeInt(format.bitsPerPixel);
				stream.writeInt(format.width);
				stream.writeInt(format.height);
				stream.writeFloat(format.rateHz);
			} else {
				// Zero slot has the same 532-byte size as a filled one, keeping the total fixed.
				byte[] zeros = new byte[2 * RTNetClientExtensionVideo.MAX_NAME_LENGTH + 4 + 4 + 4 + 4 + 4];
				stream.write(zeros);
			}
		}

	}

	/**
	 * Writes exactly fixedLength chars: longer strings are cut, shorter ones are zero-padded, e.g.
	 * length 3 in 256 adds 506 zero bytes.
	 */
	static void writeFixedString(DataOutputStream stream, int fixedLength,
			String str) throws IOException {
		int numChars = str.length();
		if (numChars > fixedLength)
			numChars = fixedLength;
		for (int ichar = 0; ichar < numChars; ++ichar) {
			stream.writeChar(str.charAt(ichar));
		}
		int numRemaining = fixedLength - numChars;
		if (numRemaining > 0) {
			byte[] zeros = new byte[2 * numRemaining];
			stream.write(zeros);
		}
	}
}
