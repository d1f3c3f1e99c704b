package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Base class for sending commands with the <code>HWConfigOption</code> packet
 * header.
 * 
 * Packet has the following format: struct RTProtocolOptionCmd { unsigned short
 * device; unsigned short option; unsigned int addresshandle; ...option
 * data.. }; where RTProtocolOptionCmd->device=RTDevice enum, identifies device
 * to receive option command RTProtocolOptionCmd->option=RTOption enum,
 * identifies the RTNet option RTProtocolOptionCmd->addresshandle, this
 * structure is communicated over TCP to localhost. This value is typically
 * checked in the stream callback. The responder to RTProtocolOptionCmd will
 * send a RTProtocolOptionRsp containing addresshandle to the client.
 */
abstract class RTNetClientOutputHWConfigOptions implements RTNetClientOutput {

	/**
	 * A value in the RTProtocolOptionCmd structure. This value is typically
	 * checked in the stream callback. The responder to RTProtocolOptionCmd will
	 * send a RTProtocolOptionRsp containing addresshandle to the client.
	 */
	int addresshandle;

	/**
	 * Default constructor
	 * 
	 * @param addresshandle
	 *            addresshandle identifies the command for response use
	 */
	RTNetClientOutputHWConfigOptions(int addresshandle) {

		// Stored as given and sent back by the responder, so the caller can match the reply to
		// this command.
		this.addresshandle = addresshandle;

	}

	/**
	 * Header is 8 bytes: two big-endian shorts then an int, before the subclass data.
	 */
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		

		// writeShort keeps only the low 16 bits, so IDs above 65535 are truncated on the wire.
		stream.writeShort(getDeviceID());// structure starts with device ID
		stream.writeShort(getOptionID());// Sub-packet
		stream.writeInt(this.addresshandle);// caller defined

		// Must come after the header, since the receiver reads device, option and handle first.
		writeOptionDataTo(stream);// writing the subclass-specific data
	}

	/**
	 * Correct only if writeOptionDataTo writes exactly getOptionDataSize bytes; a mismatch shifts
	 * every field after it.
	 */
	@Override
	public int getSize() {
		// little optimisation; instead of calculating the size of what this
		// object will write,
		// assume 8(addresshandle, Device, Option) plus the option data size
		return 8 + this.getOptionDataSize();

	}

	/**
	 * @return the device ID
	 */
	public abstract int getDeviceID();

	/**
	 * @return the option ID
	 */
	public abstract int getOptionID();

	/**
	 * @return the size in bytes of the message data for the relevant device and
	 *         option
	 */
	public abstract int getOptionDataSize();

	/**
	 * Writes option-specific data into the stream.
	 * 
	 * @param stream
	 *            the stream to write to
	 * @throws IOException
	 */
	public abstract void writeOptionDataTo(DataOutputStream stream)
			throws IOException;

}
