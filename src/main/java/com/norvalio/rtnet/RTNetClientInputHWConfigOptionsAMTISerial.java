/*
 * Parses AMTI serial options into AMTISerialPort entries, each holding plate configurations. The
 * layout is fixed: a port count, one skipped int, then MAXPORTS port records. Each port record
 * holds a port number, a plate count and MAXPORTPLATES plate records of model name, serial number
 * and a twelve-double transform.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsAMTISerial extends RTNetClientInputHWConfigOptions
	{
    public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
    	{
        int numports=stream.readInt();
        if (numports < 0 || numports > RTNetClientExtensionAMTISerial.MAXPORTS)
        	throw new ClientProtocolException(ClientProtocolException.TOOBIG);
        
        stream.readInt();
        
        port=new AMTISerialPort[numports];
        // All MAXPORTS records are read, used or not, so the stream position follows the fixed
        // layout; only records below numports are stored.
        for (int iport=0;iport < RTNetClientExtensionAMTISerial.MAXPORTS;iport++)
	    	{                        
	        int portNumber=stream.readInt(); // Serial port number.
	        int portPlates=stream.readInt();
	        // The plate count is checked in every record, including the unused ones past numports,
	        // so a bad count in any record aborts the parse.
	        if (portPlates < 0 || portPlates > RTNetClientExtensionAMTISerial.MAXPORTPLATES)
	    		throw new ClientProtocolException(ClientProtocolException.TOOBIG);
	    
	        // The array has only portPlates slots, while the inner loop still consumes all
	        // MAXPORTPLATES plate records.
	        AMTISerialPlateConfig plate[]=new AMTISerialPlateConfig[portPlates];
	        for (int iplate=0;iplate < RTNetClientExtensionAMTISerial.MAXPORTPLATES;iplate++)
	        	{
	            String modelName=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH);
	            String serialNumber=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH);
	            
	            double R[]=new double[9];
	            double t[]=new double[3];

	            // Read the transform as twelve doubles: nine for the orientation matrix
	            // and the final three for the location.
	            for (int i=0;i < 9;i++)
	                R[i]=stream.readDouble();
	            for (int i=0;i < 3;i++)
	                t[i]=stream.readDouble();

	            // Plate records at or past portPlates are consumed but dropped.
	            if (iplate < portPlates)
	            	plate[iplate]=new AMTISerialPlateConfig(modelName,serialNumber,R,t);
	        	}
	        if (iport < numports)
	        	port[iport]=new AMTISerialPort(portNumber,plate);
	        }
	            
		}
    
    AMTISerialPort port[];

    AMTISerialPort[] getPorts()
    	{
    	return port;
    	}    
	}
