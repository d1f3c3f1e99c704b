/*
 * Builds the CX1 ports hardware config option for an address handle. The data is a port count
 * followed by eight records of three ints each: number, type and enable flag.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class RTNetClientOutputCX1Ports extends RTNetClientOutputHWConfigOptions
	{
    public RTNetClientOutputCX1Ports(int addresshandle,CX1Port[] set)
	    {
		super(addresshandle);
		this.port=set;
	    }
	@Override
	public int getDeviceID()
    	{
		return RTNetClientExtensionCX1.DEVICEID_CX1;
	    }
	@Override
	public int getOptionID()
    	{
		return RTNetClientExtensionCX1.HWCONFIGOPTIONID_CX1PORTS;
	    }
	@Override
	public int getOptionDataSize()
    	{
		// One count int plus eight 12-byte records gives 100 bytes, whatever number of ports was
		// supplied.
		return 4+4*3*8;
	    }
    @Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException
	    {
        // The count is written as port.length, while exactly eight records follow; ports past
        // index 7 are not written.
        stream.writeInt(port.length);
        for (int i=0;i < 8;i++)
            {
            // Write the port configuration out if we have enough Port instances to cater for it,
            // otherwise pad out with zeros.            
            if (i < port.length)
                {
                stream.writeInt(port[i].number);
                stream.writeInt(port[i].type);
                // The enable flag goes out as 1 or 0, the form the CX1 ports reader turns back
                // into a boolean.
                stream.writeInt(port[i].enable ? 1 : 0);
                }
            else
                {
                stream.writeInt(0);
                stream.writeInt(0);
                stream.writeInt(0);
                }
            }                
	    }
    
    CX1Port port[];
	}
