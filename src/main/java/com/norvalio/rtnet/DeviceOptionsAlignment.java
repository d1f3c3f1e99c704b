/*
 * Encodes an alignment request for the CX1 device as five marker numbers (origin, X0, X1, XY0,
 * XY1). They are written as 32-bit ints in that order, 20 bytes in all.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class DeviceOptionsAlignment extends RTNetClientOutputDeviceOptions {
	int markerOrigin;
	int markerX0;
	int markerX1;
	int markerXY0;
	int markerXY1;
	
	public DeviceOptionsAlignment( int markerOrigin, int markerX0, int markerX1, int markerXY0, int markerXY1 ) {
		this( markerOrigin, markerX0, markerX1, markerXY0, markerXY1, RTNetClientExtensionCX1.DEVICEOPTIONID_ALIGNMENT );
	}
	
	/**
	 * Protected so a subclass can reuse the five-marker layout under another option ID, as
	 * DeviceOptionsAlignmentExt does.
	 */
	protected DeviceOptionsAlignment( int markerOrigin, int markerX0, int markerX1, int markerXY0, int markerXY1, int optionID ) {
		super( RTNetClientExtensionCX1.DEVICEID_CX1, optionID );
		
		this.markerOrigin = markerOrigin;
		this.markerX0 = markerX0;
		this.markerX1 = markerX1;
		this.markerXY0 = markerXY0;
		this.markerXY1 = markerXY1;
	}

	/**
	 * Must match the five writeInt calls below: 5 × 4 = 20 bytes.
	 */
	public int getOptionDataSize() {
		return 5*4;
	}
	public void writeOptionDataTo( DataOutputStream stream ) throws IOException {
		stream.writeInt( markerOrigin );
		stream.writeInt( markerX0 );
		stream.writeInt( markerX1 );
		stream.writeInt( markerXY0 );
		stream.writeInt( markerXY1 );
	}
}
