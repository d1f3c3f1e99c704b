/*
 * Checks three client-side failures with no server, using loopback sockets only: a refused TCP
 * connect, a data stream that times out or gets a bad checksum, and a read from a closed stream.
 * Expected messages are rebuilt from the errorcodes bundle, so the tests follow its wording rather
 * than fixed text.
 */
package com.norvalio.rtnet;

import static org.junit.Assert.*;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * Client-side error paths, which need no server: loopback only.
 */
public class ClientErrorsTest
{
	static final ResourceBundle bundle = ResourceBundle.getBundle("com.norvalio.rtnet.errorcodes");

	/**
	 * Binds port 0 to get a free port and closes it at once, so nothing listens there when the
	 * test connects.
	 */
	static int freePort() throws Exception
	{
		ServerSocket s = new ServerSocket(0);
		int port = s.getLocalPort();
		s.close();
		return port;
	}

	@Test
	public void connectingWhereNothingListensThrowsConnectionException() throws Exception
	{
		try
		{
			new RTNetClient("127.0.0.1", freePort());
			fail("connected to a port where nothing listens");
		}
		catch (ConnectionException e)
		{
			assertNotNull(e.getCause());
			// The message must be the bundle's connection format filled with the message of the
			// wrapped cause.
			assertEquals(String.format(bundle.getString("format_connectionexception"), e.getCause().getMessage()),
					e.getMessage());
		}
	}

	@Test
	public void dataStreamReportsTimeoutBadChecksumAndClosedStream() throws Exception
	{
		DatagramSocket probe = new DatagramSocket(0);
		int port = probe.getLocalPort();
		probe.close();
		RTDataStream stream = new RTDataStream(port, 200);

		try
		{
			// Nothing has been sent to this port yet, so the first receive can only end in a
			// TIMEOUT error.
			stream.receivePacket();
			fail("no packet was sent");
		}
		catch (DataStreamException e)
		{
			assertEquals(DataStreamException.TIMEOUT, e.getErrCode());
			assertEquals(String.format(bundle.getString("format_datastreamexception"), 1), e.getMessage());
		}

		// A header of device 1, packet 10, tick 7, page 0 and one value, then a checksum one off.
		byte[] data = { 0, 1, 0, 10, 0, 0, 0, 7, 0, 0, 0, 0, 0, 5, 0, 0, 0, 0 };
		// The checksum is the byte sum of all but the last four bytes: 1 + 10 + 7 + 5 = 23 here,
		// and the last byte gets 24, so the check fails by one.
		int sum = 0;
		for (int i = 0; i < data.length - 4; i++)
			sum += data[i] & 0xFF;
		data[data.length - 1] = (byte)(sum + 1);
		DatagramSocket sender = new DatagramSocket();
		sender.send(new DatagramPacket(data, data.length, InetAddress.getByName("127.0.0.1"), port));
		sender.close();
		try
		{
			stream.receivePacket();
			fail("a packet with a wrong checksum was accepted");
		}
		catch (DataStreamException e)
		{
			assertEquals(DataStreamException.CHECKSUMFAILED, e.getErrCode());
		}

		// After close, a receive must fail with a ConnectionException carrying the not-connected
		// text, not with a DataStreamException.
		stream.close();
		try
		{
			stream.receivePacket();
			fail("a closed stream was read");
		}
		catch (ConnectionException e)
		{
			assertEquals(bundle.getString("datastream_not_connected"), e.getMessage());
		}
	}
}
