package com.norvalio.rtnet;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the stand-in Real-Time server (stubs/RTServerStub.java) for each test as the README
 * does, on port 0, and connects a client to the port of its ready line.
 */
public abstract class StandInTestBase
{
	Process server;
	int port;
	RTNetClient client;

	@Before
	public void startStandIn() throws Exception
	{
		// Runs the server file with this JVM's java on port 0. The path is relative, so the tests
		// must run from the project root.
		server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/RTServerStub.java", "0")
				.redirectErrorStream(true).start();
		String line = new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
		// readLine gives null if the process ends before printing anything.
		Matcher m = Pattern.compile("tcp port (\\d+)").matcher(line == null ? "" : line);
		if (!m.find())
			throw new IOException("the stand-in did not start: " + line);
		port = Integer.parseInt(m.group(1));
		client = new RTNetClient("127.0.0.1", port);
	}

	@After
	public void stopStandIn() throws Exception
	{
		if (client != null)
			client.disconnect();
		// Waiting for exit releases the server's ports before the next test starts another server.
		server.destroyForcibly().waitFor();
	}

	/* Opens a data stream on a free UDP port. */
	RTDataStream openStream() throws Exception
	{
		DatagramSocket probe = new DatagramSocket(0);
		int streamPort = probe.getLocalPort();
		probe.close();
		return client.createDataStream(streamPort, 300);
	}

	/* Reads packets until the stream times out. */
	static List<RTNetworkPacket> drain(RTDataStream stream) throws Exception
	{
		List<RTNetworkPacket> packets = new ArrayList<RTNetworkPacket>();
		try
		{
			// Only a timeout ends the loop, so each drain lasts at least one receive wait (300
			// from openStream). Any other stream error is rethrown.
			while (true)
				packets.add(stream.receivePacket());
		}
		catch (DataStreamException e)
		{
			if (e.getErrCode() != DataStreamException.TIMEOUT)
				throw e;
		}
		return packets;
	}

	/* The packets of one device and packet type. */
	static List<RTNetworkPacket> select(List<RTNetworkPacket> packets, int device, int packetID)
	{
		List<RTNetworkPacket> selected = new ArrayList<RTNetworkPacket>();
		for (RTNetworkPacket packet : packets)
			if (packet.getHeader().deviceID == device && packet.getHeader().packetID == packetID)
				selected.add(packet);
		return selected;
	}
}
