/*
 * Adds two selected range values, one for XY and one for Z, to a force plate configuration.
 */
package com.norvalio.rtnet;

public class ForcePlateConfigKistler extends ForcePlateConfig {
	int selRangeXY, selRangeZ;
	
	public ForcePlateConfigKistler( String modelName, String serialNumber, int onDevice, int channelStart, double[] R, double[] t, int selRangeXY, int selRangeZ ) {
		super( modelName, serialNumber, onDevice, channelStart, R, t );
		this.selRangeXY = selRangeXY;
		this.selRangeZ = selRangeZ;
	}

  /**
   * Copies each field of an existing configuration through its getters, so R and t are shared with
   * the source object.
   */
  public ForcePlateConfigKistler(ForcePlateConfig source, int selRangeXY, int selRangeZ) {
    super(source.getModelName(), source.getSerialNumber(), source.getOnDevice(), source.getChannelStart(), source.getR(), source.getT());
    this.selRangeXY = selRangeXY;
    this.selRangeZ = selRangeZ;
  }

  public int getSelRangeXY() { return this.selRangeXY; }
	public int getSelRangeZ() { return this.selRangeZ; }
}
