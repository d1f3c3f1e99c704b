/*
 * Groups an array of serial plate configurations under one port number.
 */
package com.norvalio.rtnet;

public class AMTISerialPort {
	int portNumber;
	AMTISerialPlateConfig[] plate;
	
	public AMTISerialPort( int portNumber, AMTISerialPlateConfig[] plate ) {
		this.portNumber = portNumber;
		this.plate = plate;
	}
	
	public int getPortNumber() { return this.portNumber; }
	/**
	 * Throws NullPointerException if the plate array given to the constructor was null.
	 */
	public int getNumPlates() { return this.plate.length; }
	/**
	 * The index must lie in 0 to getNumPlates()-1, or ArrayIndexOutOfBoundsException is thrown.
	 */
	public AMTISerialPlateConfig getPlate( int plateIndex ) { return this.plate[plateIndex]; }
}
