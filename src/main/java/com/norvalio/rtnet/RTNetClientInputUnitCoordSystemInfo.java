/*
 * Parses the CX1 unit coordinate systems reply. It reads a unit count, then one 96-byte record per
 * unit holding nine doubles for R and three for t. The records become the CX1UnitCoordSystem
 * entries returned by getInfo.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputUnitCoordSystemInfo extends RTNetClientInputDeviceInfo
	{
	@Override
	public int getDeviceID()
	    {
		return RTNetClientExtensionCX1.DEVICEID_CX1;
	    }
	@Override
	public int getRequestID()
	    {
		return RTNetClientExtensionCX1.DEVICEINFOID_UNITCOORDSYSTEM;
	    }
	@Override
	public int getMinOptionDataSize()
	    {
		return 772;
	    }
	@Override
	public void readOptionDataFrom(CountedDataInput stream,int maxsize) throws IOException
	    {
		int numUnits=stream.readInt();
		// Each unit takes 12 doubles of 8 bytes, and the total must fit in maxsize less the 4-byte
		// count; e.g. with maxsize 772, up to 8 units pass. The long cast stops the product
		// overflowing. Failure here is reported as a plain IOException.
		if (numUnits < 0 || (long)numUnits*12*8 > maxsize-4)
			throw new IOException("Invalid unit count: "+numUnits);
		info=new CX1UnitCoordSystem[numUnits];
		for (int unitIndex=0;unitIndex < numUnits;unitIndex++)
			{
		    double R[]=new double[9];
		    double t[]=new double[3];
	
		    // Read the R and T matrices.
		    for (int i=0;i < 9;i++)
		        R[i]=stream.readDouble();
		    for (int i=0;i < 3;i++)
		        t[i]=stream.readDouble();
	    
		    info[unitIndex]=new CX1UnitCoordSystem(R,t);
		    }
	    }
	
	CX1UnitCoordSystem info[];
	
	CX1UnitCoordSystem[] getInfo()
	    {
		return info;
	    }	
	}
