package com.norvalio.rtnet;

import java.util.ResourceBundle;

/**
 * An exception reporting a data stream fault.
 * <p>
 *
 */
public class DataStreamException extends RTException {
	int errorcode;
	
	public static final int TIMEOUT = 1;
	public static final int CHECKSUMFAILED = 2;
	public static final int BADHEADER = 3;
	
	/**
	 * Creates a data stream exception
	 *
	 * @param errorcode the error code
	 */
	public DataStreamException(int errorcode) {
		super(generateErrorMessage(errorcode));
		this.errorcode = errorcode;
	}
	
	/**
	 * Generate an error message according to the error code.
	 *
	 * @param errorcode the error code
	 * @return the message as defined in the resource file
	 */
	static String generateErrorMessage(int errorcode) {
		ResourceBundle resBundle;
		String strFormat, msg;
		
		// A missing bundle or format key throws here, so the exception is never built.
		resBundle = ResourceBundle.getBundle( "com.norvalio.rtnet.errorcodes" );
    strFormat = resBundle.getString( "format_datastreamexception" );
    msg = String.format( strFormat, errorcode );
    
    return msg;
	}
	
	/**
	 * Returns the error code of this exception.
	 *
	 * @return the error code of this exception
	 */
	public int getErrCode(){
		return errorcode;
	}
}
