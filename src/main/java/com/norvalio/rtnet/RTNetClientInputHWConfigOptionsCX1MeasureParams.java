/*
 * Reads the CX1 measurement parameters option, a single int after the shared header, and wraps it
 * in the CX1MeasureParams returned by getParams.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsCX1MeasureParams extends RTNetClientInputHWConfigOptions
	{
    public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
    	{
        int correlationmin_x1000000=stream.readInt();
                
        params=new CX1MeasureParams(correlationmin_x1000000);
        }
    
    CX1MeasureParams params;

    CX1MeasureParams getParams()
    	{
    	return params;
    	}    
	}
