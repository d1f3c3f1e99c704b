package com.norvalio.rtnet;

import java.io.IOException;
import java.util.GregorianCalendar;

/**
 * Reads the alignment result for CX1 units, with a camera flag byte for each unit and frame.
 */
class RTNetClientInputAlignmentInfo extends RTNetClientInputDeviceInfo
{
	CX1AlignmentInfo info;

	// hard coded values as defined in RTNetClientExtensionCX1.java
	@Override
	public int getDeviceID()
	{
		return RTNetClientExtensionCX1.DEVICEID_CX1;
	}

	@Override
	public int getRequestID()
	{
		return RTNetClientExtensionCX1.DEVICEINFOID_ALIGNMENT;
	}

	// fixed size minimum packet size constructed from data sent by the server
	@Override
	public int getMinOptionDataSize() {
		/*
		 * CX1DeviceInfoAlignmentPacket
		 *   int status	=  4 bytes
		 *   UTC time = 8 bytes
		 *   short millis = 2 bytes
		 *   short SerialNumber = 2 bytes
		 *   int CX1Units =  4 bytes
		 *   int numFrames = 4 bytes
		 *   byte camera_flag[8*3000] = 24000 bytes
		 */
		return 24024;
	}

		
	@Override
	public void readOptionDataFrom(CountedDataInput stream, int maxsize) throws IOException
	{
		
		int status=stream.readInt();
		// Each byte is widened to long so that the shifts below up to 56 bits keep all their bits.
		long [] byteUTC = new long [8];
		for(int i=0;i<8;i++)
		{
			byteUTC[i]=stream.readUnsignedByte();
		}
		
		long milliseconds=stream.readUnsignedShort();
		
		@SuppressWarnings("unused")
		int serialnumber = stream.readUnsignedShort();
		
		int numunits = stream.readInt();
		int numframes = stream.readInt();
		
		// All MAXFLAGS flags (8 units, 5 markers, 200 frames, 3 cameras) are always read, whatever
		// numunits and numframes say.
		int camera_flag[] = new int[CX1AlignmentInfo.MAXFLAGS];
		for(int i=0;i<CX1AlignmentInfo.MAXFLAGS;i++)
		{
			camera_flag[i]= stream.readUnsignedByte();
		}

		
		// compose the UTC time from 8 bytes big endian
		long millisUTC = (byteUTC[0]<<56) | (byteUTC[1]<<48) | (byteUTC[2]<<40) | (byteUTC[3]<<32)
			|(byteUTC[4]<<24) | (byteUTC[5]<<16) | (byteUTC[6]<<8) | byteUTC[7];
		
		// add the additional millisecond offset from packet
		GregorianCalendar cal = new GregorianCalendar();
		// The 8-byte value is treated as whole seconds and scaled to milliseconds before the
		// millisecond part is added; for example, 10 seconds with 250 ms gives 10250.
		cal.setTimeInMillis(millisUTC*1000 + milliseconds);
		
		info = new CX1AlignmentInfo(status,cal,numunits,numframes,camera_flag);
	}
	
	CX1AlignmentInfo getInfo()
	{
		return info;
	}

}
