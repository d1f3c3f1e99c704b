package com.norvalio.rtnet;

/**
 * Declares access to a frame's values as an array of 16-bit shorts.
 */
public interface FrameADC16 {
	short[] getValue();
}
