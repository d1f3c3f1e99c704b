/*
 * Lets a reply decoder say whether it accepts a size, and read data.
 */
package com.norvalio.rtnet;

import java.io.IOException;

public interface RTNetClientInput
{
	public boolean canReadSize(int maxsize);
	
	public void readFrom(CountedDataInput stream, int maxsize) throws IOException, ClientProtocolException;
}
