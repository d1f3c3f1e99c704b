/*
 * Holds per-plate device details: calculation type, device and channel placement, calibration
 * parameters, outline, and R and t, all set by the constructor. Channel offsets and their standard
 * deviations start null and are filled in only through the setters.
 */
package com.norvalio.rtnet;

public class ForcePlateDeviceInfo {
	int calcType;
	int onDevice;
	int channelStart;
	int numChannels;
	float[] calParam;
	float[] outline;
	float[] channelOffset;
	float[] offsetStdDev;
	double[] R;
	double[] t;
	
	/**
	 * Leaves every field at its default: ints 0 and arrays null.
	 */
	public ForcePlateDeviceInfo() {
	}
	
	/**
	 * Stores type as calcType and keeps each array by reference.
	 */
	public ForcePlateDeviceInfo( int plateIndex, int type, int ondevice, int channelstart, int numchannels, float[] calParam, float[] outline, double[] R, double[] t ) {
		this.calcType = type;
		this.onDevice = ondevice;
		this.channelStart = channelstart;
		this.numChannels = numchannels;
		this.calParam = calParam;
		this.outline = outline;
		this.R = R;
		this.t = t;
	}
	
	public float[] getOutline() { return this.outline; }
	public void setOffsetStdDev( float[] offsetStdDev ) { this.offsetStdDev = offsetStdDev; }
	public void setChannelOffset( float[] channelOffset ) { this.channelOffset = channelOffset; }
	public int getCalcType() { return this.calcType; }
	public int getOnDevice() { return this.onDevice; }
	public int getChannelStart() { return this.channelStart; }
	public int getNumChannels() { return this.numChannels; }
	public float[] getCalParam() { return this.calParam; }
	public float[] getChannelOffset() { return this.channelOffset; }
	public float[] getOffsetStdDev() { return this.offsetStdDev; }
	public double[] getR() { return this.R; }
	public double[] gett() { return this.t; }
}
