package com.norvalio.rtnet;

/** Interface for decoding incoming packets from a data stream.
 *
 */
public interface PacketDecode
{
    /**
     * Packet type IDs compared against the header packetID; each decoder accepts exactly one of
     * these.
     */
    final public static short PACKETID_3DRESULT =       1;
    final public static short PACKETID_3DRESULT_EXT =   2;
    final public static short PACKETID_ADC16 =          10;
    
    /**
     * Calculated float packets use ID 21; PacketDecodeCalcFloat32 matches on this value.
     */
    final public static short CODANET_PACKETID_CALCFLOAT32 =  21;

    /** Determines whether this decoder can decode a packet.
     * 
     * @param pkt                       Packet to read from
     * @return If returned <code>true</code> then <code>pkt</code> can be decoded with
     *              <code>decode</code>.
     */
    public boolean canDecode(RTNetworkPacket pkt);

    /** Extracts data from a packet.  Performs the same check as <code>canDecode</code>,
     * but also extracts data to class members.
     * 
     * @param pkt                       Packet to decode
     * @return If returned <code>true</code> then <code>pkt</code> could be decoded.
     */
    public boolean decode(RTNetworkPacket pkt);
}
