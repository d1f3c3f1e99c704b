/*
 * Wraps an I/O failure as an RTException, putting the cause's message into the
 * format_connectionexception resource string and keeping the IOException as the cause. A
 * plain-message constructor is also provided.
 */
package com.norvalio.rtnet;

import java.io.IOException;
import java.util.ResourceBundle;

public class ConnectionException extends RTException {
	public ConnectionException( IOException cause ) {
		super( generateErrorMessage( cause ), cause );
	}
	
	public ConnectionException( String message ) {
		super( message );
	}
	
	static String generateErrorMessage( IOException cause ) {
		ResourceBundle resBundle;
		String strFormat, msg;
		
		resBundle = ResourceBundle.getBundle( "com.norvalio.rtnet.errorcodes" );
		
		strFormat = resBundle.getString( "format_connectionexception" );
		
		msg = String.format( strFormat, cause.getMessage() );
		
		return msg;
	}
}
