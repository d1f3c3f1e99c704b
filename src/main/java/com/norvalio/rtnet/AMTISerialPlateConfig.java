/*
 * Stores a plate's model name, serial number and the arrays R and t as given; the getters hand
 * back the same array references, not copies.
 */
package com.norvalio.rtnet;

public class AMTISerialPlateConfig {
	String modelName;
	String serialNumber;
	double[] R;
	double[] t;
	
	public AMTISerialPlateConfig( String modelName, String serialNumber, double[] R, double[] t ) {
		this.modelName = modelName;
		this.serialNumber = serialNumber;
		this.R = R;
		this.t = t;
	}
	
	public String getModelName() { return this.modelName; }
	public String getSerialNumber() { return this.serialNumber; }
	public double[] getR() { return this.R; }
	public double[] getT() { return this.t; }
}
