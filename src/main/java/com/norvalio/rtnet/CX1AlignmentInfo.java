/*
 * Holds the result of an alignment run: a status code from the ALIGNMENT constants, a timestamp,
 * unit and frame counts, and a flat array of camera flags. The no-argument constructor leaves the
 * status at 0 (ALIGNMENTOK), the time at construction and MAXFLAGS zeroed flags. getCameraFlag
 * maps unit, marker, frame and camera onto that flat array.
 */
package com.norvalio.rtnet;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CX1AlignmentInfo {
	public final static int ALIGNMENTOK = 0;
	public final static int ALIGNMENTERROR_NOTDONE = 1;
	public final static int ALIGNMENTERROR_SYSTEM = 2; // A serious, unexpected failure.
	public final static int ALIGNMENTERROR_ALREADY_ACQUIRING = 3;
	public final static int ALIGNMENTERROR_OCCLUSIONS = 4;
	public final static int ALIGNMENTERROR_XTOOCLOSE = 5;
	public final static int ALIGNMENTERROR_XYTOOCLOSE = 6;	
	public final static int ALIGNMENTERROR_NOTPERP = 7;
	
	public final static int UNITCAMERAS = 3;
	public final static int NUMMARKERS = 5;
	public final static int MAXFRAMES = 200;
	public final static int MAXFLAGS = 24000;
	
	int status;
	Calendar cal = new GregorianCalendar();
	int numunits;
	int numframes;
	int[] camera_flag = new int[MAXFLAGS];
	
	public CX1AlignmentInfo() {};
	public CX1AlignmentInfo( int status, Calendar cal, int numunits, int numframes, int[] camera_flag ) {
		this.status = status;
		this.cal = cal;
		this.numunits = numunits;
		this.numframes = numframes;
		this.camera_flag = camera_flag;
	}
	
	public int getStatus() { return status; }
	public Date getTime() { return cal.getTime(); }
	public int getNumUnits() { return numunits; }
	public int getNumFrames() { return numframes; }
	public int getCameraFlag( int unit, int frame, int marker, int camera ) {
		// Orders the layout by unit, then marker, then frame, then camera. For example, with
		// numframes 10, unit 1, marker 2, frame 3 and camera 1 the index is 150 + 60 + 9 + 1 =
		// 220.
		int index = unit*numframes*NUMMARKERS*UNITCAMERAS + numframes*marker*UNITCAMERAS + frame*UNITCAMERAS + camera;
		return camera_flag[index];
	}
	/**
	 * Returns the stored array itself, so changes made by a caller affect this object.
	 */
	public int[] getCameraFlag() {
		return camera_flag;
	}
}
