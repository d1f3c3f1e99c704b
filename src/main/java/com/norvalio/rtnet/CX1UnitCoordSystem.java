/*
 * Keeps a unit's R and t arrays; the getters return the stored references.
 */
package com.norvalio.rtnet;

public class CX1UnitCoordSystem {
	private double[] R;
	private double[] t;
	
	CX1UnitCoordSystem( double[] R, double[] t ) {
		this.R = R;
		this.t = t;
	}
	
	public double[] getR() { return R; }
	public double[] getT() { return t; }
}
