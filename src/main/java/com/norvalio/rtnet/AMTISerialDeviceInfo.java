/*
 * Holds a sample rate and a filter number as public fields that are also readable through plain
 * getters; nothing is checked.
 */
package com.norvalio.rtnet;

public class AMTISerialDeviceInfo {
	public int sampleRate;
	public int filterNo;
	
	public AMTISerialDeviceInfo( int sampleRate, int filterNo ) {
		this.sampleRate = sampleRate;
		this.filterNo = filterNo;
	}
	
	public int getSampleRate() { return this.sampleRate; }
	public int getFilterNo() { return this.filterNo; }
}
