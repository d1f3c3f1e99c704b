package com.norvalio.rtnet;

/**
 * Format description for the video interface
 * 
 * 
 */
public class VideoFormat{

	/**
	 * DirectShow input in the device's native format
	 */
	public static final int INPUT_DIRECTSHOW_NATIVE = 1;

	/**
	 * DirectShow DV input
	 */
	public static final int INPUT_DIRECTSHOW_DV = 2;

	/**
	 * Input type, one of the INPUT_ constants
	 */
	public int inputType;
	
	/**
	 * Number of bits per pixel, e.g. 16, 24, 32
	 */
	public int bitsPerPixel;
	
	/**
	 * Frame width in pixels
	 */
	public int width;
	
	/**
	 * Frame height in pixels
	 */
	public int height;
	
	/**
	 * Frame rate in Hz
	 */
	public float rateHz;


	/**
	 * An overload, not an override of Object.equals, so collections and hashing ignore it; rates
	 * within 0.001 Hz count as equal.
	 */
	public boolean equals(VideoFormat other) {
		if (this.inputType == other.inputType
				&& this.bitsPerPixel == other.bitsPerPixel
				&& this.width == other.width && this.height == other.height
				&& Math.abs(this.rateHz - other.rateHz) < 0.001)
			return true;
		return false;
	}
	
	
}
