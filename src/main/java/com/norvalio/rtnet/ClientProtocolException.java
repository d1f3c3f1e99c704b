/*
 * Reports a client protocol fault identified by an int code. The code is kept for getErrorCode and
 * is also formatted into the message.
 */
package com.norvalio.rtnet;

import java.util.ResourceBundle;

public class ClientProtocolException extends RTException {
	int errorcode;
	
	public static final int BADNUMSTATUS = 7;
	public static final int TOOBIG = 10;
	public static final int BADNUMCONFIG = 12;
	public static final int BADSTRINGLENGTH = 13;
	public static final int BADNUMDEVICES = 14;
	public static final int BADSTRUCTSIZE = 15;

	ClientProtocolException( int errorcode ) {
		super( generateErrorMessage( errorcode ) );
		this.errorcode = errorcode;
	}
	
	static String generateErrorMessage( int errorcode ) {
		ResourceBundle resBundle;
		String strFormat, msg;
		
		// getBundle throws MissingResourceException if the bundle is absent, so the exception's
		// own construction fails then instead of producing a message.
		resBundle = ResourceBundle.getBundle( "com.norvalio.rtnet.errorcodes" );
		
		// The protocol error format, with the int error code as its argument.
		strFormat = resBundle.getString( "format_clientprotocolexception" );
		
		msg = String.format( strFormat, errorcode );
		
		return msg;
	}
	
	public int getErrorCode() { return errorcode; }
}
