/*
 * Builds the CX1 measurement-parameters hardware config option for one address handle. The device
 * and option IDs come from RTNetClientExtensionCX1, and the option data is a single int taken from
 * the CX1MeasureParams.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

class RTNetClientOutputCX1MeasureParams extends RTNetClientOutputHWConfigOptions
	{
    public RTNetClientOutputCX1MeasureParams(int addresshandle,CX1MeasureParams set)
	    {
		super(addresshandle);
		this.params=set;
	    }
	@Override
	public int getDeviceID()
    	{
		return RTNetClientExtensionCX1.DEVICEID_CX1;
	    }
	@Override
	public int getOptionID()
    	{
		return RTNetClientExtensionCX1.HWCONFIGOPTIONID_CX1MEASUREPARAMS;
	    }
	@Override
	public int getOptionDataSize()
    	{
		return 4;
	    }
    @Override
	public void writeOptionDataTo(DataOutputStream stream) throws IOException
	    {
        // These four bytes are the whole option data and must stay in step with getOptionDataSize.
        stream.writeInt(params.correlationmin_x1000000);                
	    }
    
    CX1MeasureParams params;
	}
