package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Writes an integer to the output stream. Not useful by itself; specific methods that send command packets should be used instead
 * 
 * 
 */
class RTNetClientOutputInt implements RTNetClientOutput{

	int value;
	
	RTNetClientOutputInt(final int value){		
		this.value = value;
	}
	@Override
	public int getSize() {
		// A Java int is always written as 4 big-endian bytes.
		return 4;
	}
	
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		stream.writeInt(this.value);		
	}

}
