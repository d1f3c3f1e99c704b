/*
 * Describes a force plate's model and serial number, the device and first channel it uses, and its
 * R and t arrays. All are fixed at construction and returned as stored references.
 */
package com.norvalio.rtnet;

public class ForcePlateConfig {
	String modelName;
	String serialNumber;
	int onDevice;
	int channelStart;
	double[] R;
	double[] t;

  public ForcePlateConfig( String modelName, String serialNumber, int onDevice, int channelStart, double[] R, double[] t ) {
		this.modelName = modelName;
		this.serialNumber = serialNumber;
		this.onDevice = onDevice;
		this.channelStart = channelStart;
		this.R = R;
		this.t = t;
	}
	
	public String getModelName() { return this.modelName; }
	public String getSerialNumber() { return this.serialNumber; }
	public int getOnDevice() { return this.onDevice; }
	public int getChannelStart() { return this.channelStart; }
	public double[] getR() { return this.R; }
	public double[] getT() { return this.t; }
}
