/*
 * Builds a force-plate channel-offset option for one device and serialises it as a fixed-size
 * record. The record is a plate index followed by two float blocks of FORCEPLATE_CHANNELS_MAX
 * entries each: offsets first, then their standard deviations. getOptionDataSize reports exactly
 * the byte count that writeOptionDataTo writes.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class AnalogOffsetDeviceOptions extends RTNetClientOutputDeviceOptions {
	int plateIndex;
	double[] Offsets;
	double[] Offsetstdev;
	
	AnalogOffsetDeviceOptions( int deviceID, int plateIndex, double[] Offsets, double[] Offsetstdev ) { 
		super( deviceID, RTNetClientExtensionForcePlate.CODANET_DEVICEOPTIONID_FORCEPLATE_CHANNELOFFSET );
		this.plateIndex = plateIndex;
		this.Offsets = Offsets;
		this.Offsetstdev = Offsetstdev;
		
		// Longer arrays are rejected because the record has room for only FORCEPLATE_CHANNELS_MAX
		// values; shorter ones are zero-padded when written.
		if( Offsets.length > RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX ) {
			throw new RuntimeException( "Force channel offset array exceeds CODANET_FORCEPLATE_CHANNELS_MAX" );
		}
	}
	
	public int getOptionDataSize() {
		// Uses 4 bytes per int or float, so with N as the channel maximum the size is 4 + 8N.
		return 4/*plateIndex*/ + RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX*4/*Offsets*/ + RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX*4/*Offsetstdev*/;
	}

	public void writeOptionDataTo( DataOutputStream stream ) throws IOException {
		stream.writeInt( plateIndex );
		
		for( int i=0; i < RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX; i++ ) {
			if( i < Offsets.length ) {
				// Narrows each double to a 4-byte float so the output matches the reported size.
				stream.writeFloat( (float)this.Offsets[i] );
			} else {
				stream.writeFloat( 0 );
			}
		}
		
		for( int i=0; i < RTNetClientExtensionForcePlate.FORCEPLATE_CHANNELS_MAX; i++ ) {
			// This block is bounded by Offsets.length, so Offsetstdev needs at least that many
			// entries.
			if( i < Offsets.length ) {
				stream.writeFloat( (float)this.Offsetstdev[i] );
			} else {
				stream.writeFloat( 0 );
			}
		}
	}
}
