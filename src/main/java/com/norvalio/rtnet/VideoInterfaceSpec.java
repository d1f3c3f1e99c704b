package com.norvalio.rtnet;

/**
 * Video interface enable descriptor: the system level name of a video input and the
 * frame format to use with it. A hardware configuration holds a set of these for the
 * video inputs that it enables.
 * 
 * 
 */
public class VideoInterfaceSpec{
	/**
	 * System level name
	 */
	String systemName;
	
	/**
	 * Frame format definition
	 */
	VideoFormat format;
	
	/**
	 * Constructor for an enabled video input
	 * 
	 * @param systemName
	 * @param format
	 */
	public VideoInterfaceSpec(String systemName, VideoFormat format) {
		super();
		// Both arguments are kept as given, with no null check; getFormat returns this same
		// VideoFormat reference.
		this.systemName = systemName;
		this.format = format;
	}
	
	public String getSystemName(){
		return systemName;
	}
	
	public VideoFormat getFormat() {
		return format;
	}

}
