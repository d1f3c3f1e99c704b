package com.norvalio.rtnet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;

/**
 * Container for incoming network data packets. Handles packet read operations and general 
 * packet information as well
 * 
 * Packet has format:
 * 
 * struct RTProtocolPacket
 * 	{
 * 		unsigned short device;
 * 		unsigned short packetid;
 * 		unsigned int tick;
 * 		int page;	// multi-packet
 *      char[] data;
 *      unsigned int checksum;
 * 	};
 * 
 *
 */
public class RTNetworkPacket {

	/**
	 * Maximum size of packet in bytes
	 */
	public static final int MAX_SIZE = 4096;
	
	/**
	 * Total packet data in bytes
	 */
	byte[] data = new byte[MAX_SIZE];
	
	/**
	 * Actual packet size in bytes (not <code>MAX_SIZE</code>)
	 */
	int packetsize;

	/**
	 * Buffer for getting data out of packet
	 */
	DataInputStream input_host;
	
	/**
	 * Packet header
	 */
	Header header;

	/**
	 * Information about the packet
	 * 
	 */
	public class Header {
		/**
		 * Device that created packet
		 */
		public short deviceID;
		
		/**
		 * Type of packet
		 */
		public short packetID;
		
		/**
		 * Time the packet was sent
		 */
		public int tick;
		
		/**
		 * Page number of packet
		 */
		public int page;

		/**
		 * Reads the header from the packet data
		 * @throws DataStreamException
		 */
		
		protected Header() throws DataStreamException {
			// A packet shorter than 12 bytes leaves all header fields 0 instead of throwing.
			try {
				this.deviceID = input_host.readShort();
				this.packetID = input_host.readShort();
				this.tick = input_host.readInt();
				this.page = input_host.readInt();
			} catch (IOException e) {
				deviceID = 0;
				packetID = 0;
				tick = 0;
				page = 0;
			}
		}

		@Override
		public String toString() {
			return String.format("Device: %d  Packet: %d  Tick: %d  Page: %d", deviceID,
					packetID, tick, page);

		}

	}

	/**
	 * Reads the data in the packet from the UDP datagram socket.
	 * 
	 * @param skt Socket receiving the data
	 * @throws DataStreamException, ConnectionException
	 */
	public RTNetworkPacket(DatagramSocket skt) throws ConnectionException, DataStreamException {
		/*
		 * Get the network packet Private member 'data' will end up
		 * with the packet contents
		 */
		DatagramPacket datagram = new DatagramPacket(data, MAX_SIZE);
		// A receive timeout becomes DataStreamException(TIMEOUT); any other I/O failure becomes
		// ConnectionException.
		try {
			skt.receive(datagram);
		} catch (SocketTimeoutException ste){
			throw new DataStreamException(DataStreamException.TIMEOUT);
		} catch (IOException ioe){
			throw new ConnectionException(ioe);
		}
		// Datagrams over MAX_SIZE are cut to 4096 bytes and will then most likely fail the
		// checksum.
		packetsize = datagram.getLength();

		ByteArrayInputStream input_net = new ByteArrayInputStream(data, 0,
				packetsize);
		input_host = new DataInputStream(input_net);

		// fail fast
		checksumVerify();
		
		// read the header from the data buffer
		header = new Header();
	}

	/**
	 * Returns the input stream for reading the data from
	 * 
	 * @return the buffered input stream for the data
	 * @throws IOException
	 */
	public DataInputStream getInput() throws IOException {
		// reset with no mark returns to the start of the packet; the skip then places the stream
		// after the 12-byte header.
		input_host.reset();
		
		// skip device, packet, tick and page
		input_host.skip(2 + 2 + 4 + 4); 
		return input_host;
	}

	/**
	 * Gets the header data for this packet
	 * 
	 * @return the packet header
	 */
	public Header getHeader() {
		return header;
	}

	/**
	 * Gets the size of the data buffer
	 * @return <code>int</code>
	 */
	public int getDataSize() {
		// total size - header - checksum
		return packetsize - (2 + 2 + 4 + 4) - 4; 
	}

	/**
	 * Computes the checksum for the packet
	 * @return the checksum as an <code> int</code>
	 */
	int checksumCompute() {
		// Plain byte sum as an int; it may wrap, and the stored value must wrap the same way.
		int sum = 0;
		
		// all data bytes except for the checksum value
		for (int i = 0; i < packetsize - 4; ++i ){ 
			sum += data[i] & 0xFF;
		}

		return sum;
	}

	/**
	 * Reads the checksum value from the packet
	 * 
	 * @return <code>int<code> the checksum from the packet 
	 */
	int checksumRead() {
		// Packets under 4 bytes give -1, which a sum of unsigned bytes cannot equal, so they fail
		// verification.
		if (packetsize < 4) return -1;
		
		// The checksum is stored big-endian in the last 4 bytes.
		int sum = (data[packetsize - 4] & 0xFF) << 24 | (data[packetsize - 3] & 0xFF) << 16
				| (data[packetsize - 2] & 0xFF) << 8 | (data[packetsize - 1] & 0xFF);
		return sum;
	}

	/**
	 * Computes the checksum for the data packet, and reads the checksum
	 * value from the packet. If they match, the packet is good
	 * 
	 * @throws DataStreamException if the checksum is invalid
	 */
	void checksumVerify() throws DataStreamException {
		// Runs before the header is parsed, so corrupt packets are rejected before any field is
		// read.
		int r = checksumRead();
		int c = checksumCompute();

		if (r != c){
			throw new DataStreamException(DataStreamException.CHECKSUMFAILED);
		}
	}

}
