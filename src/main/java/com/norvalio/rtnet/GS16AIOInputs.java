/*
 * Holds a base rate, one volts-per-15-bits scale per board and one decimation factor per channel.
 * The board and channel counts are simply the lengths of these arrays.
 */
package com.norvalio.rtnet;

public class GS16AIOInputs {
	float baseRateHz;
	float[] boardVoltsPer15Bits;
	int[] channelDecimation;
	
	public GS16AIOInputs( float baseRateHz, float[] boardVoltsPer15Bits, int[] channelDecimation ) {
		this.baseRateHz = baseRateHz;
		this.boardVoltsPer15Bits = boardVoltsPer15Bits;
		this.channelDecimation = channelDecimation;
	}
	
	public float getBaseRateHz() { return this.baseRateHz; }
	/**
	 * Both counts throw NullPointerException if the matching array was null.
	 */
	public int getNumBoards() { return this.boardVoltsPer15Bits.length; }
	public int getNumChannels() { return this.channelDecimation.length; }
	public float[] getBoardVoltsPer15Bits() { return this.boardVoltsPer15Bits; }
	public int[] getChannelDecimation() { return this.channelDecimation; }
}
