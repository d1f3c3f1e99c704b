/*
 * Contract for request payloads: writeTo emits the bytes and getSize gives the payload length.
 */
package com.norvalio.rtnet;

import java.io.DataOutputStream;
import java.io.IOException;

public interface RTNetClientOutput
	{
	public void writeTo(DataOutputStream stream) throws IOException;
	public int getSize();
	}
