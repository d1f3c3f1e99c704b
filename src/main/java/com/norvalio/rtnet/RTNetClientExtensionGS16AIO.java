/*
 * Wraps an existing client to handle GS16AIO analogue input boards. The per-board voltage range
 * setting lives in a hardware config and is read or written with get/set-options commands under a
 * config handle. A request object names the device and option IDs for those commands. Input info
 * and input options go through the base class's generic device info and device option calls.
 */
package com.norvalio.rtnet;

public class RTNetClientExtensionGS16AIO extends RTNetClient
{

	public final static int DEVICEID_GS16AIO = 3;

	public final static int GS16AIO_MAX_BOARDS = 4;	// max number of allowed external access I/O boards for one installation
	public final static int GS16AIO_BOARD_CHANNELS = 32; 	// all boards have 32 channels
	/**
	 * Four boards of 32 channels each give 128 channels in all.
	 */
	public final static int GS16AIO_MAX_CHANNELS = (GS16AIO_MAX_BOARDS * GS16AIO_BOARD_CHANNELS);
	
	// GS16AIO Voltage Ranges
	public final static int GS16AIO_VOLTRANGE_NONE = -1;	// no board present
	/**
	 * Range codes are indices from 0, not volts: code 2 means +/-10 V, and -1 marks an empty board
	 * slot.
	 */
	public final static int GS16AIO_VOLTRANGE_02_5 = 0; 	// +/-2.5 volt range
	public final static int GS16AIO_VOLTRANGE_05_0 = 1; 	// +/-5.0 volt range
	public final static int GS16AIO_VOLTRANGE_10_0 = 2; 	// +/-10.0 volt range

	public static final float GS16AIO_BASERATE_MIN = 366.217f;

	public final static int DEVICEOPTIONID_GS16AIO_INPUTS = 2001;
	public final static int DEVICEINFOID_GS16AIO_INPUTS = 2002;

	public final static int HWCONFIGOPTIONID_GS16AIO = 2003;

	
	
	public RTNetClientExtensionGS16AIO(RTNetClient base) 
	{
		super(base);
		
	}
	

	public int[] getHWConfigGS16AIO(int addresshandle) throws RTException
	{
		RTNetClientInputHWConfigOptionsGS16AIO gs16aio = new RTNetClientInputHWConfigOptionsGS16AIO();
		sendCommand(CODANET_HWCONFIGGETOPTIONS, new RTNetClientOutputHWConfigOptionsRequest(
				DEVICEID_GS16AIO, HWCONFIGOPTIONID_GS16AIO, addresshandle), gs16aio);
		// One range code per board, as decoded from the reply to the get-options request.
		return gs16aio.getBoardInputVoltRange();
	}
	
	public void setHWConfigGS16AIO(int configaddresshandle, int [] boardInputVoltRange)
			throws RTException
	{
		RTNetClientOutputHWConfigOptionsGS16AIO dataoutput = new RTNetClientOutputHWConfigOptionsGS16AIO(configaddresshandle, boardInputVoltRange);
		sendCommand(CODANET_HWCONFIGSETOPTIONS, dataoutput);
	}
	
	public GS16AIOInputs getGS16AIOInputInfo() throws RTException
	{
		RTNetClientInputGS16AIOInputInfo inputInfo = new RTNetClientInputGS16AIOInputInfo();
		getDeviceInfo(inputInfo);
		return inputInfo.getInfo();
	}

	public void setGS16AIOInputOptions(float baseRateHz, int [] channelDecimation) throws RTException
	{
		// The base rate and the channelDecimation array are packed into one device options object
		// and sent together.
		RTNetClientOutputGS16AIOInputOptions deviceOptions = new RTNetClientOutputGS16AIOInputOptions(baseRateHz,channelDecimation);
		setDeviceOptions(deviceOptions);
	}

	
	
}
