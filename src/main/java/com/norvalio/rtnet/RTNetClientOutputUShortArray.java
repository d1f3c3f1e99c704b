package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Object that handles passing an array of unsigned short values through a stream.
 * There is no size check, so it could overflow on a big call
 * 
 * 
 */
class RTNetClientOutputUShortArray implements RTNetClientOutput{

	int[] value;

	RTNetClientOutputUShortArray(final int[] value){		
		this.value = value;
	}
	/**
	 * Each value is written as 2 bytes; values above 65535 keep only their low 16 bits.
	 */
	@Override
	public int getSize() {
		return this.value.length*2;
	}
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		for (int i = 0; i < this.value.length; ++i) {
			stream.writeShort(this.value[i]);
		}
	}

}
