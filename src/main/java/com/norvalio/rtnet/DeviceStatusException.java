/*
 * Reports a device status error identified by device, subsystem and error code. Its message comes
 * from the errorcodes bundle.
 */
package com.norvalio.rtnet;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class DeviceStatusException extends RTException {
	protected short device, subsystem;
	protected int errorcode;

	protected static String generateErrorMessage(short device, short subsystem,int errorcode) {
	    ResourceBundle resBundle;
    	String strLookup, strFormat, msg;
    	
    	resBundle = ResourceBundle.getBundle( "com.norvalio.rtnet.errorcodes" );

    	// Zero-pads the code to ten characters: 42 gives ds_0000000042, and -42 gives
    	// ds_-000000042.
    	strLookup = String.format( "ds_%010d", errorcode );
    	try {
    		strFormat = resBundle.getString( strLookup );
    	}
    	catch( MissingResourceException e ) {
    		// When no entry exists for the code, the default format receives device, subsystem and
    		// code.
    		String defaultFormat = resBundle.getString( "format_ds_default" );
    		msg = String.format( defaultFormat, device, subsystem, errorcode );
    		return msg;
    	}
    	
    	// A format specific to the code receives only the subsystem as its argument.
    	msg = String.format( strFormat, subsystem );
    	return msg;
	}
	
	public DeviceStatusException( short device, short subsystem, int errorcode ) {
		super(generateErrorMessage(device, subsystem, errorcode));
		this.device = device;
		this.subsystem = subsystem;
		this.errorcode = errorcode;
	}
}
