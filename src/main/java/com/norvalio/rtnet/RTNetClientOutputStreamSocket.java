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
	 * getSize counts the address bytes written: 4 for IPv4, 16 for IPv6.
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
		return ip.length+1*2;
	}

}
