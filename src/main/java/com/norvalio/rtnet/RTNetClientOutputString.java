package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

/**
 * Object that handles passing a string through a stream as its length
 * followed by its characters. There is no size check, so the string can be any length.
 * 
 * 
 */
class RTNetClientOutputString implements RTNetClientOutput{

	String str;

	RTNetClientOutputString(final String str){		
		this.str = str;
	}
	/**
	 * writeChar emits 2 bytes per char, so "abc" gives 4 + 3 * 2 = 10 bytes.
	 */
	@Override
	public int getSize() {
		return 4+this.str.length()*2;
	}
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
		// Length is in chars, not bytes.
		stream.writeInt(this.str.length());
		for (int ichar = 0; ichar < this.str.length(); ++ichar) {
			stream.writeChar(this.str.charAt(ichar));
		}
	}

}
