package com.norvalio.rtnet;

/**
 * Declares access to a frame's values as an array of 32-bit floats.
 */
public interface FrameCalcFloat32 {
	float[] getValue();
}
