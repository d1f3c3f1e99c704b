/*
 * Declares accessors for a frame's marker count, per-marker camera and residual counts, and the
 * position, valid, intensity and residual arrays.
 */
package com.norvalio.rtnet;

public interface Frame3dResultExt {
	int getNumMarkers();
	int getNumCamerasPerMarker();
	int getNumResidualsPerMarker();
	float[] getPosition();
	int[] getValid();
	int[] getIntensity();
	int[] getResiduals();
}
