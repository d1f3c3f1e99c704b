package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;

/**
 * Object that writes socket information (internet address and port) to the stream
 * 
 * 
 */
class RTNetClientOutputStreamSocket implements RTNetClientOutput{

	byte[] ip;
	int port;
	
	/**
	 * getSize assumes 4 address bytes, so an IPv6 address writes 16 and breaks the size.
	 */
	RTNetClientOutputStreamSocket(InetAddress addr, int port){ 
		ip = addr.getAddress();
		this.port = port;
	}
	
	@Override
	public void writeTo(DataOutputStream stream) throws IOException {
			stream.write(ip);
			// Only the low 16 bits of port are written, which covers the full TCP/UDP port range.
			stream.writeShort(port);
	}

	@Override
	public int getSize() {
		return 4*1+1*2;
	}

}
