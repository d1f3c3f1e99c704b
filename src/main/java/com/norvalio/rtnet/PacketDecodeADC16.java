/*
 * Turns a packet whose header ID is PACKETID_ADC16 into signed 16-bit samples read in big-endian
 * order; decode checks the ID through canDecode first and leaves value untouched when it differs.
 */
package com.norvalio.rtnet;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes and stores a 16bit integer packet used for ADC devices.
 * 
 * @see FrameADC16
 */
public class PacketDecodeADC16 implements PacketDecode, FrameADC16
{
    short[] value;
    
    public short[] getValue() { return value; }
    
    public boolean canDecode(RTNetworkPacket pkt)
    {
        if (pkt.getHeader().packetID == PACKETID_ADC16)
            return true;
        return false;
    }

    public boolean decode(RTNetworkPacket pkt)
    {
        if (!canDecode(pkt))
            return false;
            
        int sizeBytes = pkt.getDataSize();
        // Each sample takes two bytes, so an odd trailing byte is dropped: 7 data bytes give 3
        // values.
        int numValues = sizeBytes / 2;
        
        value = new short[numValues];
        try
        {
            DataInputStream input = pkt.getInput();
            for (int i = 0;i < numValues;i++)
                value[i] = input.readShort();
            return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
