/*
 * Parses force plate options into ForcePlateConfig entries. After a plate count limited to
 * FORCEPLATE_MAX and one skipped int come FORCEPLATE_MAX fixed records. Each record holds a model
 * name, a serial number, device and start-channel ints, nine doubles for R and three for t.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsForce extends RTNetClientInputHWConfigOptions
{
    public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
    	{
        int numplates=stream.readInt();
        if (numplates < 0 || numplates > RTNetClientExtensionForcePlate.FORCEPLATE_MAX)
        	throw new ClientProtocolException(ClientProtocolException.TOOBIG);
        
        stream.readInt();
        
        config=new ForcePlateConfig[numplates];
        // Every one of the FORCEPLATE_MAX records is consumed to keep the stream aligned, even
        // when numplates is smaller.
        for (int iplate=0;iplate < RTNetClientExtensionForcePlate.FORCEPLATE_MAX;iplate++)
	    	{
	        String modelName=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH);
	        String serialNumber=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH);
	        int onDevice=stream.readInt();
	        int startChannel=stream.readInt();
        
            double R[]=new double[9];
            for(int j=0;j<9;j++){
            	R[j]=stream.readDouble();
            	}

            double t[]=new double[3];
            for(int j=0;j<3;j++){
            	t[j]=stream.readDouble();
            	}

	        // config.length equals numplates, so records at or past the count are read and
	        // dropped.
	        if(iplate<config.length)
	        	config[iplate]=new ForcePlateConfig(modelName,serialNumber,onDevice,startChannel,R,t);
	        }
		}   
    ForcePlateConfig config[];

	ForcePlateConfig[] getConfig()
		
		{
    	return config;
    	}
}
