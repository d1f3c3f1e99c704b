/*
 * Reads GS16AIO board input-range options: a count limited to GS16AIO_MAX_BOARDS, then a fixed
 * table of GS16AIO_MAX_BOARDS ints, of which the first count go into boardInputVoltRange.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsGS16AIO extends RTNetClientInputHWConfigOptions
    {    
    public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException 
	    {
        int numVoltRanges=stream.readInt();
        if (numVoltRanges < 0 || numVoltRanges > RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS)
        	throw new ClientProtocolException(ClientProtocolException.TOOBIG);

        boardInputVoltRange=new int[numVoltRanges];
        // The whole table is read regardless of the count, e.g. with a count of 2 every slot is
        // still consumed and only the first two are stored.
        for (int i=0;i < RTNetClientExtensionGS16AIO.GS16AIO_MAX_BOARDS;i++)
	        {
	        int rangeOption=stream.readInt();
	            
	        if (i < numVoltRanges)
				boardInputVoltRange[i]=rangeOption;
	        }		
	    }
	
    int boardInputVoltRange[];

    int[] getBoardInputVoltRange()
    	{
    	return boardInputVoltRange;
    	}    
	}
