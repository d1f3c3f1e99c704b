/*
 * Extends the alignment option under the extended option ID. After the base record it appends one
 * enable byte per unit (CODA_MAXUNITS entries) and three origin-offset doubles.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class DeviceOptionsAlignmentExt extends DeviceOptionsAlignment {
	byte[] enableUnit = new byte[RTNetClientExtensionCX1.CODA_MAXUNITS];
	double[] originOffset = new double[3];

	public DeviceOptionsAlignmentExt( int markerOrigin, int markerX0, int markerX1, int markerXY0, int markerXY1, boolean[] enableUnit, double[] originOffset ) { 
		super( markerOrigin, markerX0, markerX1, markerXY0, markerXY1, RTNetClientExtensionCX1.DEVICEOPTIONID_ALIGNMENT_EXT );
		
		// Each true becomes byte 1; unset entries stay 0. An array longer than CODA_MAXUNITS
		// throws ArrayIndexOutOfBoundsException.
		for( int i=0; i < enableUnit.length; i++ ) {
			if( enableUnit[i] ) {
				this.enableUnit[i] = 1;
			}
		}
		this.originOffset = originOffset;
	}
	public int getOptionDataSize() {
		return super.getOptionDataSize() + RTNetClientExtensionCX1.CODA_MAXUNITS*1 + 3*8; 
	}
	
	public void writeOptionDataTo(DataOutputStream stream) throws IOException {
		super.writeOptionDataTo( stream );
		
		stream.write( enableUnit );
		
		// Writes every element given, so originOffset needs exactly three values to match the 24
		// bytes counted above.
		for( double d : originOffset ) {
			stream.writeDouble( d );
		}
	}
}
