/*
 * Combines several device status exceptions into one, joining their messages and keeping the
 * array.
 */
package com.norvalio.rtnet;

public class DeviceStatusArrayException extends RTException {
	protected DeviceStatusException[] array;

	protected static String generateErrorMessage(DeviceStatusException[] array ) {
		String msg = "";
		
		for( int istatus=0; istatus < array.length; istatus++ ) {
			msg += array[istatus].getMessage();
			// No newline follows the last entry; an empty array gives an empty message.
			if( istatus < array.length-1 ) msg += "\n";
		}
		
		return msg;
	}
	
	public DeviceStatusArrayException( DeviceStatusException[] array ) {
		super( generateErrorMessage( array ) );
		this.array = array;
	}
}
