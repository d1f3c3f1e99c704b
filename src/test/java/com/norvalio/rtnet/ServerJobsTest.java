/*
 * Exercises RTNetClient against the RTServerStub process that StandInTestBase starts: discovery,
 * connect and reconnect, listing and editing configs, single, continuous, buffered and
 * tick-limited acquisition read back over a UDP data stream, and the exceptions for server and
 * protocol errors. Each streaming test opens its stream before acquiring, as the server sends
 * packets only to streams already added, then drains it until a receive times out and picks frames
 * by device and packet id with select.
 */
package com.norvalio.rtnet;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * Discovery, connection, configs, acquisition and streaming, and the errors the server reports,
 * against the stand-in.
 */
public class ServerJobsTest extends StandInTestBase
{
	@Test
	public void discoveryFindsTheServer() throws Exception
	{
		// Another host answers with a port that is not a number, and with one out of range.
		DatagramSocket other = null;
		// Walks the discovery port pool from its end and keeps the first port that binds, for a
		// second responder.
		for (int i = RTNetAutoDiscover.serverPortPool.length - 1; other == null; i--)
			try
			{
				other = new DatagramSocket(RTNetAutoDiscover.serverPortPool[i]);
			}
			catch (IOException e)
			{
			}
		DatagramSocket responder = other;
		new Thread(() -> {
			byte[] buf = new byte[64];
			try
			{
				while (true)
				{
					DatagramPacket shout = new DatagramPacket(buf, buf.length);
					responder.receive(shout);
					// Each shout gets two bad replies, one with a port that is no number and one
					// above 65535; discovery must skip them and still return the server's port.
					for (String reply : new String[] { "YES I AM HERE: none", "YES I AM HERE: 70000" })
						responder.send(new DatagramPacket(reply.getBytes(), reply.length(), shout.getSocketAddress()));
				}
			}
			catch (IOException closed)
			{
			}
		}).start();

		System.setProperty("rtnet.discover.address", "127.0.0.1");
		InetSocketAddress[] found = RTNetClient.doAutoDiscoverServer();
		responder.close();
		assertNotNull(found);
		boolean seen = false;
		for (InetSocketAddress address : found)
			seen |= address.getPort() == port;
		assertTrue(seen);
	}

	@Test
	public void connectReadsVersionAndDisconnects() throws Exception
	{
		InetSocketAddress address = new InetSocketAddress("127.0.0.1", port);
		RTNetClient other = new RTNetClient(address);
		assertTrue(other.isConnected());
		assertEquals(address, other.getServerAddress());
		Version version = other.getServerVersion();
		assertArrayEquals(new int[] { 1, 0, 7, 2 }, new int[] { version.getMajor(), version.getMinor(),
				version.getBuild(), version.getRevision() });

		other.disconnect();
		assertFalse(other.isConnected());
		// Disconnect clears the address, and connect on the same object must work again.
		assertNull(other.getServerAddress());
		other.connect(address);
		assertEquals(1, other.getServerVersion().getMajor());
		other.disconnect();
	}

	@Test
	public void listsDevicesAndConfigs() throws Exception
	{
		assertArrayEquals(new int[] { 1, 2, 3, 4, 6, 7, 9 }, client.enumerateDevices());
		// A new config gets a fresh handle and is listed after Default, in handle order.
		int handle = new RTNetClientExtensionHWConfig(client).createHWConfig("Gait lab");

		HWConfig[] configs = client.enumerateHWConfig();
		assertEquals(2, configs.length);
		assertEquals("Default", configs[0].getName());
		assertEquals(handle, configs[1].getAddressHandle());
		assertEquals("Gait lab", configs[1].getName());

		// Config 1 runs from the start; starting another makes it the running one.
		assertEquals(1, client.getRunningHWConfig());
		client.startSystem(handle);
		assertEquals(handle, client.getRunningHWConfig());

		// The default config enables all seven devices in listing order, device 9 last.
		HWConfigDeviceEnable[] enable = client.getHWConfigDeviceEnable(1);
		assertEquals(7, enable.length);
		assertEquals(9, enable[6].getDevice());
		assertTrue(enable[6].isEnabled());
	}

	@Test
	public void createsFillsAndRemovesAConfig() throws Exception
	{
		RTNetClientExtensionHWConfig hw = new RTNetClientExtensionHWConfig(client);
		int handle = hw.createHWConfig("Two devices");
		// Setting the enable list replaces it wholly, in the order given, the disabled entry
		// included.
		hw.setHWConfigDeviceEnable(handle, new HWConfigDeviceEnable[] {
				new HWConfigDeviceEnable(1, true), new HWConfigDeviceEnable(9, true), new HWConfigDeviceEnable(3, false) });

		HWConfigDeviceEnable[] enable = client.getHWConfigDeviceEnable(handle);
		assertEquals(3, enable.length);
		assertEquals(1, enable[0].getDevice());
		assertTrue(enable[0].isEnabled());
		assertEquals(9, enable[1].getDevice());
		assertTrue(enable[1].isEnabled());
		assertFalse(enable[2].isEnabled());

		hw.removeHWConfig(handle);
		for (HWConfig config : client.enumerateHWConfig())
			assertNotEquals(handle, config.getAddressHandle());
	}

	@Test
	public void startsTheSystemAndStreamsFrames() throws Exception
	{
		RTDataStream stream = openStream();
		client.startSystem(1);
		client.prepareForAcq();
		client.doSingleShotAcq();
		// A single shot ends the acquisition before the call returns.
		assertFalse(client.isAcqInProgress());

		List<RTNetworkPacket> shot = drain(stream);
		// Under the default config only devices 1 and 9 send: the others have no plates or boards
		// configured, so one shot gives two packets.
		assertEquals(2, shot.size());
		RTNetworkPacket coords = select(shot, 1, PacketDecode.PACKETID_3DRESULT_EXT).get(0);
		assertEquals(0, coords.getHeader().tick);
		assertEquals(0, coords.getHeader().page);
		PacketDecode3dResultExt decode3d = new PacketDecode3dResultExt();
		assertTrue(decode3d.decode(coords));
		assertEquals(8, decode3d.getNumMarkers());
		assertEquals(6, decode3d.getNumCamerasPerMarker());
		assertEquals(2, decode3d.getNumResidualsPerMarker());
		// At tick 0 marker m is at (100 m, 50 m, 0), so index 9, the x of marker 3, is 300.
		assertEquals(300f, decode3d.getPosition()[9], 0f);
		assertEquals(1, decode3d.getValid()[7]);
		// Intensity of marker 2, camera 5 is 16 × 2 + 5 at tick 0, and residual 1 of marker 3 is 3
		// + 1.
		assertEquals(16 * 2 + 5, decode3d.getIntensity()[2 * 6 + 5]);
		assertEquals(3 + 1, decode3d.getResiduals()[3 * 2 + 1]);

		RTNetworkPacket analog = select(shot, 9, PacketDecode.PACKETID_ADC16).get(0);
		PacketDecodeADC16 adc = new PacketDecodeADC16();
		// The ADC decoder refuses a coordinates packet.
		assertFalse(adc.canDecode(coords));
		assertTrue(adc.decode(analog));
		// At tick 0 channel c samples 100 × (c + 1).
		assertArrayEquals(new short[] { 100, 200, 300, 400, 500, 600, 700, 800 }, adc.getValue());

		// After a reset the stream listens on the same port.
		stream.resetSocket();
		client.doSingleShotAcq();
		assertEquals(2, drain(stream).size());

		client.startAcqContinuous();
		assertTrue(client.isAcqInProgress());
		Thread.sleep(300);
		client.stopAcq();
		assertFalse(client.isAcqInProgress());
		List<RTNetworkPacket> frames = select(drain(stream), 1, PacketDecode.PACKETID_3DRESULT_EXT);
		// The default period is 0.01 s, so 300 ms gives well over five frames.
		assertTrue(frames.size() > 5);
		for (int i = 0; i < frames.size(); i++)
		{
			// Ticks restart at 0 with each acquisition, and the x of marker 1 is 100 + tick.
			assertEquals(i, frames.get(i).getHeader().tick);
			assertTrue(decode3d.decode(frames.get(i)));
			assertEquals(100f + i, decode3d.getPosition()[3], 0f);
		}
		client.stopSystem();
		client.closeDataStream(stream);

		// Where the local address is IPv6, the add-stream request says the size it writes.
		RTNetClientOutputStreamSocket socket = new RTNetClientOutputStreamSocket(InetAddress.getByName("::1"), 5000);
		ByteArrayOutputStream written = new ByteArrayOutputStream();
		socket.writeTo(new DataOutputStream(written));
		assertEquals(written.size(), socket.getSize());
	}

	@Test
	public void buffersAndReplaysPackets() throws Exception
	{
		RTDataStream stream = openStream();
		client.startSystem(1);
		client.startAcqContinuousBuffered();
		Thread.sleep(100);
		// Buffered acquisition keeps packets on the server and sends none until monitoring is
		// turned on.
		assertTrue(drain(stream).isEmpty());
		client.monitorAcqBuffer();
		// Monitoring forwards frames from then on, device 1 first in each frame.
		assertEquals(1, stream.receivePacket().getHeader().deviceID);
		client.stopAcq();
		// Empties the stream so the next receive is the requested packet.
		drain(stream);

		int buffered = client.getAcqBufferNumPackets(1);
		assertTrue(buffered > 10);
		// Device 1 buffers one packet per frame in this mode, so index 3 is the frame of tick 3.
		client.requestAcqBufferPacket(1, 3);
		RTNetworkPacket packet = stream.receivePacket();
		assertEquals(1, packet.getHeader().deviceID);
		assertEquals(3, packet.getHeader().tick);
		try
		{
			// An index equal to the count is one past the end; the server refuses it, and the
			// refusal reaches the caller as a DeviceStatusArrayException.
			client.requestAcqBufferPacket(1, buffered);
			fail("a packet past the buffer was requested");
		}
		catch (DeviceStatusArrayException e)
		{
			// the server refuses the index
		}
		stream.close();
	}

	@Test
	public void tickLimitsEndTheAcquisition() throws Exception
	{
		// The tick of device 1 is 1 / 100 = 0.01 s by default, and no limit is set until
		// setAcqMaxTicks.
		assertEquals(0.01f, client.getDeviceTickSeconds(1), 1e-6f);
		assertEquals(RTNetClient.ACQ_UNLIMITED, client.getAcqMaxTicks(1));
		client.setAcqMaxTicks(1, 5);
		client.setAcqMaxTicks(9, 3);
		assertEquals(5, client.getAcqMaxTicks(1));
		assertEquals(3, client.getAcqMaxTicks(9));

		RTDataStream stream = openStream();
		client.startSystem(1);
		client.startAcqContinuous();
		Thread.sleep(300);
		// Each device stops at its own limit, and the acquisition ends once every sending device
		// has reached its limit, well within the 300 ms wait.
		assertFalse(client.isAcqInProgress());
		List<RTNetworkPacket> packets = drain(stream);
		assertEquals(5, select(packets, 1, PacketDecode.PACKETID_3DRESULT_EXT).size());
		assertEquals(3, select(packets, 9, PacketDecode.PACKETID_ADC16).size());
		stream.close();
	}

	@Test
	public void serverAndProtocolErrorsReachTheCaller() throws Exception
	{
		ResourceBundle bundle = ResourceBundle.getBundle("com.norvalio.rtnet.errorcodes");
		try
		{
			// Config 99 does not exist, so the server's single status item becomes a one-element
			// array whose message uses the default device-status format.
			client.startSystem(99);
			fail("a config that does not exist was started");
		}
		catch (DeviceStatusArrayException e)
		{
			assertEquals(1, e.array.length);
			DeviceStatusException item = e.array[0];
			assertEquals(String.format(bundle.getString("format_ds_default"), item.device, item.subsystem, item.errorcode),
					e.getMessage());
		}

		// A config name longer than the library reads back.
		new RTNetClientExtensionHWConfig(client).createHWConfig(new String(new char[256]).replace('\0', 'x'));
		try
		{
			// Creating the long name succeeds; it is listing the configs that must fail with
			// BADSTRINGLENGTH.
			client.enumerateHWConfig();
			fail("a 256-char name was read");
		}
		catch (ClientProtocolException e)
		{
			assertEquals(ClientProtocolException.BADSTRINGLENGTH, e.getErrorCode());
			assertEquals(String.format(bundle.getString("format_clientprotocolexception"), 13), e.getMessage());
		}
	}
}
