/*
 * Parses the CX1 ports option: a port count of at most eight, then that many 12-byte records of
 * number, type and enable flag, built into CX1Port objects.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsCX1Ports extends RTNetClientInputHWConfigOptions
	{
    public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
    	{
        int numports=stream.readInt();
        if (numports < 0 || numports > 8)
        	throw new ClientProtocolException(ClientProtocolException.TOOBIG);
        
        ports=new CX1Port[numports];
        // Only numports records are read, e.g. a count of 3 consumes 36 bytes after the count.
        for (int iport=0;iport < numports;iport++)
        	{                        
            int portnumber=stream.readInt();
            int porttype=stream.readInt();
            int portenable=stream.readInt();
                    
            // Any nonzero enable word yields an enabled port.
            ports[iport]=new CX1Port(portnumber,porttype,portenable != 0);
            }
    	}
    
    CX1Port ports[];

    CX1Port[] getPorts()
    	{
    	return ports;
    	}    
	}
