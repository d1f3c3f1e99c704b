/*
 * Parses the hardware configuration list. It reads a count limited to
 * RTNetClient.HWCONFIG_MAXITEMS, then per entry an address handle, a character count and that many
 * two-byte chars forming the name. The resulting HWConfig array is returned by getHWConfig.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfig implements RTNetClientInput
	{
    @Override
	public boolean canReadSize(int size) 
    	{
		if (size >= 4)
			return true;
		else
			return false;
	    }

    @Override
	public void readFrom(CountedDataInput stream,int maxsize) throws IOException, ClientProtocolException
	    {
		int numconfig=stream.readInt();
		if (numconfig < 0 || numconfig > RTNetClient.HWCONFIG_MAXITEMS)
			throw new ClientProtocolException(ClientProtocolException.BADNUMCONFIG);
		hwconfig=new HWConfig[numconfig];
		for (int iconfig=0;iconfig < numconfig;iconfig++)
			{
			int addresshandle=stream.readInt();
			int numchars=stream.readInt();
			// A name longer than HWCONFIG_MAXNAMELENGTH aborts the whole parse with
			// BADSTRINGLENGTH.
			if (numchars > RTNetClient.HWCONFIG_MAXNAMELENGTH)
				throw new ClientProtocolException(ClientProtocolException.BADSTRINGLENGTH);
			String name="";
			for (int ichar=0;ichar < numchars;ichar++)
				{
				char c=stream.readChar();
				name+=c;
				}
			hwconfig[iconfig]=new HWConfig(addresshandle,name);
			}
	    }

	HWConfig hwconfig[];

	public HWConfig[] getHWConfig()
	    {
		return hwconfig;
	    }	
	}
