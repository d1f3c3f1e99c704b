/*
 * Encodes a force plate's position as a plate index followed by nine R values and three t values,
 * all written as doubles, for 100 bytes in all.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class ForcePlateLocationDeviceOptions extends RTNetClientOutputDeviceOptions {
	int plateIndex;
	double[] R, t;
	
	ForcePlateLocationDeviceOptions( int deviceID, int plateIndex, double[] R, double[] t ) { 
		super( deviceID, RTNetClientExtensionForcePlate.CODANET_DEVICEOPTIONID_FORCEPLATE_LOCATION );
		this.plateIndex = plateIndex;
		this.R = R;
		this.t = t;
	}
	
	public int getOptionDataSize() {
		return 4/*plateIndex*/ + 12*8/*Rt*/;
	}

	public void writeOptionDataTo( DataOutputStream stream ) throws IOException {
		stream.writeInt( plateIndex );
		
		// R needs at least 9 entries and t at least 3, or the write stops part-way with
		// ArrayIndexOutOfBoundsException.
		for( int i=0; i < 9; i++ ) {
			stream.writeDouble( this.R[i] );
		}
		for( int i=0; i < 3; i++ ) {
			stream.writeDouble( this.t[i] );
		}
	}
}
