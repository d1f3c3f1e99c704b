/*
 * Parses Kistler force plate options into ForcePlateConfigKistler entries. The fixed-record layout
 * matches the plain force plate reply, plus two trailing ints per plate for the XY and Z range
 * selections.
 */
package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsKistler extends RTNetClientInputHWConfigOptions
{
	public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
	{
		int numplates=stream.readInt();
		if (numplates < 0 || numplates > RTNetClientExtensionForcePlate.FORCEPLATE_MAX)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);

		stream.readInt();

		config=new ForcePlateConfigKistler[numplates];
		// All FORCEPLATE_MAX records are read so the stream ends past the fixed table; only the
		// first numplates become configs.
		for (int iplate=0;iplate < RTNetClientExtensionForcePlate.FORCEPLATE_MAX;iplate++)
		{
			String modelName=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_MODELNAME_LENGTH);
			String serialNumber=stream.readFixedLengthString(RTNetClientExtensionForcePlate.MAX_SERIALNUMBER_LENGTH);
			int onDevice=stream.readInt();
			int startChannel=stream.readInt();

			double R[]=new double[9];
			for(int j=0;j<9;j++){
				R[j]=stream.readDouble();
			}

			double t[]=new double[3];
			for(int j=0;j<3;j++){
				t[j]=stream.readDouble();
			}
			
			// These two ints follow the transform, so each record here is eight bytes longer than
			// in the plain force plate reply.
			int selRangeXY=stream.readInt();
			int selRangeZ=stream.readInt();

			if(iplate<config.length)
				config[iplate]=
						new ForcePlateConfigKistler(modelName,serialNumber,onDevice,startChannel,R,t,selRangeXY,selRangeZ);
		}
	}

	ForcePlateConfigKistler config[];

	ForcePlateConfigKistler[] getConfig()

	{
		return config;
	}
}
