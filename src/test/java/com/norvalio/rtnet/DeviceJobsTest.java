/*
 * Drives each device extension against the RTServerStub process that StandInTestBase starts for
 * every test: it writes a config option or device setting and reads it back, and where data flows
 * it starts config 1, takes a shot and checks the decoded packets. Each test gets a fresh server,
 * so the settings of one test never reach another. R and T are the nine- and three-value plate
 * transform given to every plate config.
 */
package com.norvalio.rtnet;

import static org.junit.Assert.*;

import java.util.List;

import org.junit.Test;

/**
 * The device extensions and the calculated float packet (21) against the stand-in.
 */
public class DeviceJobsTest extends StandInTestBase
{
	static final double[] R = { 0, -1, 0, 1, 0, 0, 0, 0, 1 };
	static final double[] T = { 250.5, -40, 3 };

	@Test
	public void setsUpCX1() throws Exception
	{
		RTNetClientExtensionCX1 cx1 = new RTNetClientExtensionCX1(client);
		cx1.setHWConfigCX1Ports(1, new CX1Port[] { new CX1Port(2, CX1Port.AH, true), new CX1Port(5, CX1Port.MH_ES_USB, false) });
		CX1Port[] ports = cx1.getHWConfigCX1Ports(1);
		assertEquals(2, ports.length);
		assertEquals(5, ports[1].getNumber());
		assertEquals(CX1Port.MH_ES_USB, ports[1].getType());
		assertTrue(ports[0].isEnabled());
		assertFalse(ports[1].isEnabled());

		cx1.setHWConfigCX1MeasureParams(1, new CX1MeasureParams(850000));
		assertEquals(850000, cx1.getHWConfigCX1MeasureParams(1).getCorrelationMin_x1000000());

		// The server reports decimation / rate as the tick, so 0.02 s with decimation 4 means a
		// rate of 200.
		cx1.setCodaMode(RTNetClientExtensionCX1.CODA_MODE_200, 4, false);
		assertEquals(0.02f, client.getDeviceTickSeconds(1), 1e-6f);

		cx1.setCodaPacketMode(RTNetClientExtensionCX1.CODAPACKETMODE_SEPARATE_AND_COMBINED_COORD);
		assertEquals(RTNetClientExtensionCX1.CODAPACKETMODE_SEPARATE_AND_COMBINED_COORD, cx1.getCodaPacketMode());
		RTDataStream stream = openStream();
		client.startSystem(1);
		client.doSingleShotAcq();
		// In this packet mode the server sends page 0 with both units combined and then one page
		// per unit, so one shot gives three coordinate packets.
		List<RTNetworkPacket> coords = select(drain(stream), 1, PacketDecode.PACKETID_3DRESULT_EXT);
		assertEquals(3, coords.size());
		PacketDecode3dResultExt decode = new PacketDecode3dResultExt();
		for (int page = 0; page < 3; page++)
		{
			assertEquals(page, coords.get(page).getHeader().page);
			assertTrue(decode.decode(coords.get(page)));
			// Page 0 covers two units of three cameras, so 2 × 3 = 6 cameras per marker; each unit
			// page has 3.
			assertEquals(page == 0 ? 6 : 3, decode.getNumCamerasPerMarker());
		}
		stream.close();
	}

	@Test
	public void alignsCX1() throws Exception
	{
		RTNetClientExtensionCX1 cx1 = new RTNetClientExtensionCX1(client);
		// Before any alignment the server reports the not-done status.
		assertEquals(CX1AlignmentInfo.ALIGNMENTERROR_NOTDONE, cx1.getAlignmentInfo().getStatus());

		// All five marker ids are distinct and within 1 to 8, so the status is OK, both units take
		// part and their flags are set for every frame, up to the last, 199.
		cx1.doAlignment(1, 2, 3, 4, 5);
		CX1AlignmentInfo info = cx1.getAlignmentInfo();
		assertEquals(CX1AlignmentInfo.ALIGNMENTOK, info.getStatus());
		assertEquals(2, info.getNumUnits());
		assertEquals(CX1AlignmentInfo.MAXFRAMES, info.getNumFrames());
		assertEquals(1, info.getCameraFlag(1, 199, 4, 2));
		// The alignment time is sent as seconds and milliseconds; read back it must lie within ten
		// seconds of now.
		assertTrue(Math.abs(info.getTime().getTime() - System.currentTimeMillis()) < 10000);

		// Marker id 2 given twice makes the alignment fail with the XTOOCLOSE status.
		cx1.doAlignment(1, 2, 2, 4, 5);
		assertEquals(CX1AlignmentInfo.ALIGNMENTERROR_XTOOCLOSE, cx1.getAlignmentInfo().getStatus());

		// The extended form enables only the second unit and sets an origin offset of (10, 20,
		// 30), so one unit is counted and the flags of unit 0 stay clear.
		cx1.doAlignmentExt(1, 2, 3, 4, 5, new boolean[] { false, true }, new double[] { 10, 20, 30 });
		info = cx1.getAlignmentInfo();
		assertEquals(1, info.getNumUnits());
		assertEquals(0, info.getCameraFlag(0, 10, 0, 0));
		assertEquals(1, info.getCameraFlag(1, 10, 0, 0));
		CX1UnitCoordSystem[] units = cx1.getUnitCoordSystem();
		assertEquals(2, units.length);
		assertArrayEquals(new double[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, units[1].getR(), 0);
		// Unit 1 sits at x = 1000, and the offset is subtracted: (1000 − 10, 0 − 20, 0 − 30) =
		// (990, −20, −30).
		assertArrayEquals(new double[] { 990, -20, -30 }, units[1].getT(), 0);
	}

	@Test
	public void configuresAMTIAnalogPlates() throws Exception
	{
		RTNetClientExtensionAMTIAnalog amti = new RTNetClientExtensionAMTIAnalog(client);
		// A 32-char serial number fills its field with no NUL; the next plate must still be read.
		amti.setHWConfigOptions(1, new ForcePlateConfig[] {
				new ForcePlateConfig("OR6-7", "0123456789abcdef0123456789ABCDEF", 0, 0, R, T),
				new ForcePlateConfig("BP400600", "B-2", 1, 6, R, T) });
		// Both plates come back in the order written, the second one intact after the first
		// plate's full-length serial.
		ForcePlateConfig[] plates = amti.getHWConfigOptions(1);
		assertEquals(2, plates.length);
		assertEquals("0123456789abcdef0123456789ABCDEF", plates[0].getSerialNumber());
		assertEquals("BP400600", plates[1].getModelName());
		assertEquals("B-2", plates[1].getSerialNumber());
		assertEquals(1, plates[1].getOnDevice());
		assertEquals(6, plates[1].getChannelStart());
		assertArrayEquals(R, plates[1].getR(), 0);
		assertArrayEquals(T, plates[1].getT(), 0);
	}

	@Test
	public void configuresAMTISerialPlates() throws Exception
	{
		RTNetClientExtensionAMTISerial amti = new RTNetClientExtensionAMTISerial(client);
		// One serial port, number 3, with two plates on it; the second plate's fields are checked
		// after the round trip.
		amti.setHWConfigAMTISerial(1, new AMTISerialPort[] { new AMTISerialPort(3, new AMTISerialPlateConfig[] {
				new AMTISerialPlateConfig("AccuGait", "S-1", R, T), new AMTISerialPlateConfig("AccuPower", "S-2", R, T) }) });
		AMTISerialPort[] ports = amti.getHWConfigAMTISerial(1);
		assertEquals(1, ports.length);
		assertEquals(3, ports[0].getPortNumber());
		assertEquals(2, ports[0].getNumPlates());
		assertEquals("AccuPower", ports[0].getPlate(1).getModelName());
		assertEquals("S-2", ports[0].getPlate(1).getSerialNumber());
		assertArrayEquals(T, ports[0].getPlate(1).getT(), 0);

		// The server keeps the rate and filter as sent and returns them in the device info,
		// compared here with 200 and 10.
		amti.setAMTISerialADCOptions(RTNetClientExtensionAMTISerial.DATA_RATE_200, RTNetClientExtensionAMTISerial.FILTER_10);
		AMTISerialDeviceInfo info = amti.getAMTISerialDeviceInfo();
		assertEquals(200, info.getSampleRate());
		assertEquals(10, info.getFilterNo());
	}

	@Test
	public void configuresKistlerPlates() throws Exception
	{
		RTNetClientExtensionKistler kistler = new RTNetClientExtensionKistler(client);
		// The last two constructor arguments come back as the XY and Z range selections.
		kistler.setHWConfigKistlerOptions(1, new ForcePlateConfigKistler[] {
				new ForcePlateConfigKistler("9260AA6", "K-1", 0, 0, R, T, 2, 3) });
		ForcePlateConfigKistler[] plates = kistler.getHWConfigKistlerOptions(1);
		assertEquals(1, plates.length);
		assertEquals("9260AA6", plates[0].getModelName());
		assertArrayEquals(T, plates[0].getT(), 0);
		assertEquals(2, plates[0].getSelRangeXY());
		assertEquals(3, plates[0].getSelRangeZ());
	}

	@Test
	public void reportsForcePlatesWithLocationAndOffsets() throws Exception
	{
		// Plates are configured first because the server refuses location and offsets for a plate
		// index beyond the plates of the running config.
		new RTNetClientExtensionAMTIAnalog(client).setHWConfigOptions(1, new ForcePlateConfig[] {
				new ForcePlateConfig("A", "1", 0, 0, R, T), new ForcePlateConfig("B", "2", 1, 6, R, T) });
		RTNetClientExtensionForcePlate force = new RTNetClientExtensionForcePlate(client);
		double[] location = { 1, 0, 0, 0, 1, 0, 0, 0, 1, 600, 0, 0 };
		// Nine rotation values then a translation; plate 1 then reports (600, 0, 0) instead of the
		// T of its config, while plate 0, never located, keeps T.
		force.setForcePlateLocation(7, 1, location, new double[] { 600, 0, 0 });
		// Offsets and their standard deviations for plate 0; they are read back as floats.
		force.setForcePlateChannelOffset(7, 0, new double[] { 0.5, 0.25, 0, 0, 0, 0.125 }, new double[] { 0.01, 0.02, 0, 0, 0, 0 });

		ForcePlateDeviceInfo[] plates = force.getAllForcePlateDeviceInfo(1);
		assertEquals(2, plates.length);
		assertEquals(6, plates[1].getChannelStart());
		assertEquals(6, plates[1].getNumChannels());
		assertArrayEquals(new double[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 }, plates[1].getR(), 0);
		assertArrayEquals(new double[] { 600, 0, 0 }, plates[1].gett(), 0);
		assertArrayEquals(T, plates[0].gett(), 0);
		assertEquals(0.125f, plates[0].getChannelOffset()[5], 0f);
		assertEquals(0.02f, plates[0].getOffsetStdDev()[1], 0f);
		// Device 9 has no plates, so the server sends an empty reply and the lookup gives null.
		assertNull(force.getForcePlateDeviceInfo(9));
	}

	@Test
	public void forcePlateFramesDecodeAsCalcFloat32() throws Exception
	{
		// One plate of this kind spans 8 channels on device 6, so its calculated packet holds 8
		// values.
		new RTNetClientExtensionKistler(client).setHWConfigKistlerOptions(1, new ForcePlateConfigKistler[] {
				new ForcePlateConfigKistler("9260AA6", "K-1", 0, 0, R, T, 0, 0) });
		// Only channel 0 of plate 0 gets an offset, 0.5; the other channels keep 0.
		new RTNetClientExtensionForcePlate(client).setForcePlateChannelOffset(6, 0, new double[] { 0.5 }, new double[] { 0 });
		RTDataStream stream = openStream();
		client.startSystem(1);
		client.doSingleShotAcq();
		RTNetworkPacket packet = select(drain(stream), 6, PacketDecode.CODANET_PACKETID_CALCFLOAT32).get(0);
		PacketDecodeCalcFloat32 decode = new PacketDecodeCalcFloat32();
		assertTrue(decode.decode(packet));
		assertEquals(8, decode.getValue().length);
		// At tick 0 channel c samples 100 × (c + 1), scaled by 10 / 32768 volts per count, minus
		// its offset: channel 0 gives 100 × 10 / 32768 − 0.5, channel 7 gives 800 × 10 / 32768.
		assertEquals(100 * 10f / 32768 - 0.5f, decode.getValue()[0], 1e-6f);
		assertEquals(800 * 10f / 32768, decode.getValue()[7], 1e-6f);
		stream.close();
	}

	@Test
	public void configuresGS16AIOBoards() throws Exception
	{
		RTNetClientExtensionGS16AIO gs = new RTNetClientExtensionGS16AIO(client);
		gs.setHWConfigGS16AIO(1, new int[] { RTNetClientExtensionGS16AIO.GS16AIO_VOLTRANGE_05_0, RTNetClientExtensionGS16AIO.GS16AIO_VOLTRANGE_10_0 });
		// Two boards; their range codes read back as 1 and 2.
		assertArrayEquals(new int[] { 1, 2 }, gs.getHWConfigGS16AIO(1));

		gs.setGS16AIOInputOptions(2000f, new int[] { 2, 4 });
		GS16AIOInputs inputs = gs.getGS16AIOInputInfo();
		assertEquals(2, inputs.getNumBoards());
		assertEquals(64, inputs.getNumChannels());
		// The server gives 2.5 × 2^code / 32768 volts per count, so codes 1 and 2 give 5 / 32768
		// and 10 / 32768; two boards of 32 channels give 64.
		assertArrayEquals(new float[] { 5f / 32768, 10f / 32768 }, inputs.getBoardVoltsPer15Bits(), 0f);
		assertEquals(2000f, inputs.getBaseRateHz(), 0f);
		assertEquals(4, inputs.getChannelDecimation()[1]);
		// Channels the caller left out are sent with decimation 1.
		assertEquals(1, inputs.getChannelDecimation()[63]);
	}

	@Test
	public void setsNI6221RateAndCountsCameraFrames() throws Exception
	{
		RTNetClientExtensionNI6221 ni = new RTNetClientExtensionNI6221(client);
		ni.setBaseRateHz(500f);
		// The tick of device 9 is 1 / base rate: 1 / 500 = 0.002 s.
		assertEquals(0.002f, client.getDeviceTickSeconds(9), 1e-7f);

		RTDataStream stream = openStream();
		client.startSystem(1);
		client.startAcqContinuous();
		Thread.sleep(200);
		client.stopAcq();
		int frames = select(drain(stream), 9, PacketDecode.PACKETID_ADC16).size();
		assertTrue(frames > 0);
		// Every frame sends one ADC packet from device 9 and advances the server's tick, which is
		// what getCameraFrame returns, so the two counts match.
		assertEquals(frames, ni.getCameraFrame());
		stream.close();
	}

	@Test
	public void enablesAVideoInterface() throws Exception
	{
		RTNetClientExtensionVideo video = new RTNetClientExtensionVideo(client);
		// The server lists two video inputs, the second with three formats; format 2 is 320 << 2 =
		// 1280 wide.
		VideoInterface[] interfaces = video.getVideoInterfaces();
		assertEquals(2, interfaces.length);
		assertEquals("video1", interfaces[1].getSystemName());
		assertEquals(3, interfaces[1].getNumFormats());
		VideoFormat format = interfaces[1].getFormat(2);
		assertEquals(1280, format.width);

		video.setHWConfigVideoInterfaceEnable(1, new VideoInterfaceSpec[] { new VideoInterfaceSpec("video1", format) });
		VideoInterfaceSpec[] enabled = video.getHWConfigVideoInterfaceEnable(1);
		assertEquals(1, enabled.length);
		assertEquals("video1", enabled[0].getSystemName());
		// The enabled format read back must equal the one chosen from the list.
		assertTrue(format.equals(enabled[0].getFormat()));
	}

	@Test
	public void moreThanTwelveChannelOffsetsAreRefusedBeforeSending() throws Exception
	{
		try
		{
			new RTNetClientExtensionForcePlate(client).setForcePlateChannelOffset(7, 0, new double[13], new double[13]);
			fail("13 offsets were accepted");
		}
		catch (RuntimeException e)
		{
			// The refusal must name the limit constant; the version request after the catch shows
			// the connection still gets its own reply.
			assertTrue(e.getMessage().contains("CODANET_FORCEPLATE_CHANNELS_MAX"));
		}
		// Nothing went out, so the connection is still in step.
		assertEquals(1, client.getServerVersion().getMajor());
	}
}
