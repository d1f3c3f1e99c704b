/*
 * Parses the video interfaces reply into VideoInterface entries. An interface count is limited to
 * MAX_INTERFACES. Each interface record then holds a fixed-length friendly name, a fixed-length
 * system name, a format count and a fixed table of MAX_FORMATS five-field format slots.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputVideoInterfacesInfo extends RTNetClientInputDeviceInfo
	{
	@Override
	public int getDeviceID()
	    {
		return RTNetClientExtensionVideo.DEVICEID_VIDEO_DIRECTCONNECT;
	    }
	@Override
	public int getRequestID()
	    {
		return RTNetClientExtensionVideo.DEVICEINFOID_VIDEO_INTERFACES;
	    }
	@Override
	public int getMinOptionDataSize()
	    {
		// A full reply, with two names of 256 UTF-16 chars per interface, is 4 + 16 × (1024 + 4 +
		// 32 × 20) = 26692 bytes; 26628 leaves out the 16 format counts.
		return 26628;
	    }
	@Override
	public void readOptionDataFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		int numInterfaces=stream.readInt();
		
		if (numInterfaces < 0 || numInterfaces > RTNetClientExtensionVideo.MAX_INTERFACES)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);

		info=new VideoInterface[numInterfaces];
		// Only numInterfaces records are read; nothing is consumed for interface slots after the
		// last one.
		for (int ivideo=0;ivideo < numInterfaces;ivideo++)
			{		
	        String friendlyName=stream.readFixedLengthString(RTNetClientExtensionVideo.MAX_NAME_LENGTH);
	        String systemName=stream.readFixedLengthString(RTNetClientExtensionVideo.MAX_NAME_LENGTH);

	        int numFormats=stream.readInt();
	        
	        // The format count is checked before allocation, so a negative or oversized count
	        // aborts with TOOBIG.
	        if (numFormats < 0 || numFormats > RTNetClientExtensionVideo.MAX_FORMATS)
				throw new ClientProtocolException(ClientProtocolException.TOOBIG);
	        
	        VideoFormat format[]=new VideoFormat[numFormats];

	        // The loop covers every format slot so the next interface starts at the right offset;
	        // slots below numFormats are parsed and the rest are skipped.
	        for (int iformat=0;iformat < RTNetClientExtensionVideo.MAX_FORMATS;iformat++)
	            {	           
	        	if (iformat < numFormats)
	        		{
					format[iformat]=new VideoFormat();
					
	    	        format[iformat].inputType=stream.readInt();
	    	        format[iformat].bitsPerPixel=stream.readInt();
	    	        format[iformat].width=stream.readInt();
	    	        format[iformat].height=stream.readInt();
	    	        format[iformat].rateHz=stream.readFloat();
	        		}
	        	else
	        		{
	        		// An unused slot has the same five four-byte fields as a used one, four ints
	        		// and a float, so 20 bytes are skipped.
	        		stream.skipBytes(5*4);
	        		}
	            }

			info[ivideo]=new VideoInterface(friendlyName,systemName,format);
			}		
	    }
	
	VideoInterface info[];
	
	VideoInterface[] getInfo()
	    {
		return info;
	    }	
	}
