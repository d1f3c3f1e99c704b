/*
 * Turns a packet whose header ID is CODANET_PACKETID_CALCFLOAT32 into big-endian 32-bit floats;
 * decode checks the ID through canDecode first and leaves value untouched when it differs.
 */
package com.norvalio.rtnet;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes and stores a float packet used for server calculations.
 * 
 * @see FrameCalcFloat32
 */
public class PacketDecodeCalcFloat32 implements PacketDecode, FrameCalcFloat32
{
    float[] value;
    
    public float[] getValue() { return value; }
    
    public boolean canDecode(RTNetworkPacket pkt)
    {
        if (pkt.getHeader().packetID == CODANET_PACKETID_CALCFLOAT32)
            return true;
        return false;
    }

    public boolean decode(RTNetworkPacket pkt)
    {
        if (!canDecode(pkt))
            return false;
            
        int sizeBytes = pkt.getDataSize();
        // Each float takes four bytes, so trailing bytes short of a whole float are ignored: 10
        // data bytes give 2 values.
        int numValues = sizeBytes / 4;
        
        value = new float[numValues];
        try
        {
            DataInputStream input = pkt.getInput();
            for (int i = 0;i < numValues;i++)
                value[i] = input.readFloat();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
