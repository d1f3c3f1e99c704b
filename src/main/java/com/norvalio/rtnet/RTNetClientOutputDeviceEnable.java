/*
 * Builds the device-enable request for an address handle. It writes the handle and the entry
 * count, then one four-byte slot per entry up to DEVICEENUM_MAXITEMS. Each used slot holds a
 * device short and an enable short, and the rest are filled with zero ints.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class RTNetClientOutputDeviceEnable implements RTNetClientOutput
	{
	public RTNetClientOutputDeviceEnable(int addresshandle,HWConfigDeviceEnable[] opt)
		{
		this.addresshandle=addresshandle;
		this.opt=opt;
		}
	@Override
	public int getSize()
		{
		return 4+4+RTNetClient.DEVICEENUM_MAXITEMS*4;
		}
    @Override
	public void writeTo(DataOutputStream stream) throws IOException
		{
			int i;
	        stream.writeInt(addresshandle); // Address handle of device.
	        stream.writeInt(opt.length);    // Number of device entries.

	        for (i=0;i < opt.length;i++)
	        	{
	        	stream.writeShort(opt[i].getDevice());
	        	stream.writeShort(opt[i].isEnabled() ? 1 : 0);
	        	}
	        // Padding continues from where i stopped, so slots total DEVICEENUM_MAXITEMS and match
	        // getSize whenever opt.length is within that limit.
	        for (;i < RTNetClient.DEVICEENUM_MAXITEMS;i++)
	        	stream.writeInt(0);
		}
    
    int addresshandle;
    HWConfigDeviceEnable opt[];
	}
