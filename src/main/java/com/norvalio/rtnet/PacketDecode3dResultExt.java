package com.norvalio.rtnet;

import java.io.DataInputStream;
import java.io.IOException;

/** Decodes and stores an extended 3d result data packet used for a extended 3D result data stream.
 * 
 * @see Frame3dResultExt
 */
public class PacketDecode3dResultExt implements PacketDecode, Frame3dResultExt
{
    /* Number of markers. */
    int nmarkers;
    /* Number of cameras per marker. */
    int ncameras;
    /* Number of residuals per marker. */
    int nresid;
    /* Array of 3D result marker positions, three values per marker. */
    float[] position;
    /* Array of valid flags, one per marker. */
    int[] valid;
    /* Array of intensities, one per camera for each marker. */
    int[] intensity;
    /* Residual data. */
    int[] resid;
    
    public boolean canDecode(RTNetworkPacket pkt)
    {
        if (pkt.getHeader().packetID == PACKETID_3DRESULT_EXT)
            return true;
        return false;
    }

    /**
     * initializes top class members.
     *
     */
    public void clear()
    {
        nresid = 0;
        ncameras = 0;
        nmarkers = 0;
        position = null;
        valid = null;
        intensity = null;
        resid=  null;
    }


    /**
     * Fields are cleared before the type check, so a failed or mismatched decode leaves zero
     * counts and null arrays rather than stale data from an earlier packet.
     */
    public boolean decode(RTNetworkPacket pkt)
    {
        clear();
        
        if (!canDecode(pkt))
            return false;

        try
        {
            DataInputStream input = pkt.getInput();
            
            // Header order is fixed: unsigned 16-bit marker count, then one byte each for cameras
            // and residuals per marker; reading them out of order misaligns every following field.
            nmarkers = input.readUnsignedShort();
            ncameras = input.readUnsignedByte();
            nresid = input.readUnsignedByte();
            
            // Sizes follow from the header, e.g. 10 markers with 4 cameras and 2 residuals give 30
            // positions, 10 flags, 40 intensities and 20 residuals.
            position = new float[nmarkers * 3];
            valid = new int[nmarkers];
            intensity = new int[nmarkers * ncameras];
            resid = new int[nmarkers * nresid];

            // Each marker's record is interleaved in the stream: x, y, z floats, a valid byte,
            // ncameras intensity bytes, then nresid unsigned 16-bit residuals.
            for (int imarker = 0;imarker < nmarkers;imarker++)
            {
                position[3*imarker] = input.readFloat();
                position[3*imarker + 1] = input.readFloat();
                position[3*imarker + 2] = input.readFloat();

                valid[imarker] = input.readUnsignedByte();
                for (int icam = 0;icam < ncameras;icam++)
                    intensity[ncameras * imarker + icam] = input.readUnsignedByte();
                for (int ires = 0;ires < nresid;ires++)
                    resid[nresid * imarker + ires] = input.readUnsignedShort();
            }

            return true;
        }
        catch (IOException e)
        {
            // A short packet ends here with false; the arrays stay allocated but partly filled.
            e.printStackTrace();
            return false;
        }
    }

    public int getNumMarkers() { return nmarkers; }
    public int getNumCamerasPerMarker() { return ncameras; }
    public int getNumResidualsPerMarker() { return nresid; }
    public float[] getPosition() { return position; }
    public int[] getValid() { return valid; }
    public int[] getIntensity() { return intensity; }
    public int[] getResiduals() { return resid; }
}
