package com.norvalio.rtnet;

/**
 * Video interface descriptor that defines a particular video input. Used as a 
 * container for the system level name and the friendly name to make it easy to
 * display the choices, get user selections, and enable the input using
 * those selections.
 * 
 * Enabling an attached video device uses this descriptor.
 * 
 * 
 */
public class VideoInterface{
	/**
	 * Long descriptive name
	 */
	String friendlyName;
	
	/**
	 * System level name
	 */
	String systemName;
	
	/**
	 * Possible frame format definitions
	 */
	VideoFormat[] format;
	
	/**
	 * Constructor for physical video device
	 * 
	 * @param friendlyName
	 * @param systemName
	 * @param format
	 */
	public VideoInterface(String friendlyName, String systemName,
			VideoFormat[] format) {
		super();
		this.friendlyName = friendlyName;
		this.systemName = systemName;
		this.format = format;
	}
	
	
	/**
	 * Friendly name is for display only; only the system name is sent when enabling an input.
	 */
	public String getFriendlyName() {
		return friendlyName;
	}

	public String getSystemName(){
		return systemName;
	}
	
	public int getNumFormats() {
		return this.format.length;
	}
	
	/**
	 * Throws when the index is outside 0 to getNumFormats() - 1.
	 */
	public VideoFormat getFormat(int formatIndex) {
		return this.format[formatIndex];
	}

}
