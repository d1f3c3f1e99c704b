/*
 * Stores a minimum correlation as an integer scaled by one million, convertible to and from float.
 */
package com.norvalio.rtnet;

public class CX1MeasureParams {
	protected int correlationmin_x1000000; // x1,000,000
	
	public CX1MeasureParams( int correlationmin_x1000000 ) {
		this.correlationmin_x1000000 = correlationmin_x1000000;
	}
	
	public CX1MeasureParams( float correlationmin_float ) {
		// For example, 0.5f gives 500000; the cast drops any fraction below one millionth.
		this.correlationmin_x1000000 = (int)(correlationmin_float * 1000000);
	}
	
	public int getCorrelationMin_x1000000() { return correlationmin_x1000000; }
	
	public float getCorrelationMin_float() { return correlationmin_x1000000*0.000001f; }
}
