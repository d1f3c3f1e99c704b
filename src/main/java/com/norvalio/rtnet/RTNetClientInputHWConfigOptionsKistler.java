package com.norvalio.rtnet;

import java.io.IOException;

class RTNetClientInputHWConfigOptionsKistler extends RTNetClientInputHWConfigOptions
{
	public void readOptionDataFrom(CountedDataInput stream,int bytesremaining) throws IOException, ClientProtocolException
	{
		int numplates=stream.readInt();
		if (numplates < 0 || numplates > 32)
			throw new ClientProtocolException(ClientProtocolException.TOOBIG);

		stream.readInt();

		config=new ForcePlateConfigKistler[numplates];
		// All 32 slots are read, each 176 bytes including the two range selectors; only the first
		// numplates are stored.
		for (int iplate=0;iplate < 32;iplate++)
		{
			String modelName=stream.readFixedLengthString(32);
			String serialNumber=stream.readFixedLengthString(32);
			int onDevice=stream.readInt();
			int startChannel=stream.readInt();

			double xR[]=new double[9];
			for(int j=0;j<9;j++){
				xR[j]=stream.readDouble();
			}

			double xt[]=new double[3];
			for(int j=0;j<3;j++){
				xt[j]=stream.readDouble();
			}
			
			int selRangeXY=stream.readInt();
			int selRangeZ=stream.readInt();

			if(iplate<config.length)
				config[iplate]=
						new ForcePlateConfigKistler(modelName,serialNumber,onDevice,startChannel,xR,xt,selRangeXY,selRangeZ);
		}
	}

	ForcePlateConfigKistler config[];

	ForcePlateConfigKistler[] getConfig()

	{
		return config;
	}
}
