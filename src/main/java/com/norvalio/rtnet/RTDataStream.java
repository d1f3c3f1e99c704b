package com.norvalio.rtnet;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ResourceBundle;

/** Provides a means of reading data packets from a Real-Time Data Stream.
 * 
 * A stream is attached to a RTNetClient instance by a call to
 * {@link RTNetClient#createDataStream(int,int)}.
 * 
 * @see RTNetClient#createDataStream(int, int)
 * @see RTNetClient#closeDataStream(RTDataStream)
 */
public class RTDataStream
{
    DatagramSocket skt;

    /* Constructor.  Create a stream for a given UDP port number and timeout value. */
    public RTDataStream (int port,  int timeout)
        throws ConnectionException
    {
        createSocket(port, timeout);
    }

    /* create the skt data member*/
    private void createSocket (int port,  int timeout)
        throws ConnectionException
    {
        try
        {
            // Binding fails if the port is in use; that IOException becomes a ConnectionException
            // with skt left null.
            skt = new DatagramSocket(port);
            skt.setSoTimeout(timeout);
            // A 64 KB receive buffer lets bursts of streamed packets queue between reads.
            skt.setReceiveBufferSize(65536);
        }
        catch (IOException e)
        {
            skt = null;
            throw new ConnectionException(e);
        }
    }

    /** Read a packet from the stream.
     * 
     * @return A <code>RTNetworkPacket</code> instance that represents the read packet, if
     *             successful.
     * @throws ConnectionException
     *              Thrown when the stream has not been opened, or in event of a network error.
     * @throws DataStreamException
     *              Thrown when an unexpected packet size is detected.
     * @see RTDataStream#RTDataStream(int, int) RTDataStream.RTDataStream
     * @see RTDataStream#close() close
     */
    public RTNetworkPacket receivePacket()
        throws ConnectionException, DataStreamException
    {
        // skt is null after close() or a failed create, so reads report not-connected rather than
        // failing inside the socket.
        if (skt == null)
        {
            ResourceBundle resBundle = ResourceBundle.getBundle("com.norvalio.rtnet.errorcodes");
            String errorMessage = resBundle.getString("datastream_not_connected");
            throw new ConnectionException(errorMessage);
        }
        
        // Constructing the packet performs the blocking receive on skt, bounded by the socket
        // timeout.
        return new RTNetworkPacket(skt);
    }

    /** Closes an open data stream and release the UDP port.
     */
    public void close()
    {
        if (skt != null)
        {
            skt.close();
            skt = null;
        }
    }



    /** Gets the local address to which data will be streamed. 
     */
    public static InetAddress getInputAddress()
    {
        try
        {
            // Streaming targets the address the local host name resolves to; null is returned if
            // it cannot be resolved.
            return InetAddress.getLocalHost();
        }
        catch (UnknownHostException e)
        {
            return null;
        }
    }

    /** Closes the current socket and creates a new one with the current characteristics. 
     */
    public void resetSocket()
        throws ConnectionException
    {
        // With no open socket, port 0 and timeout 0 are used, so the new socket gets an ephemeral
        // port and blocks without a timeout.
        int port = 0;
        int timeout = 0;
        
        if (skt != null)
        {
            try
            {
                port = skt.getLocalPort();
                timeout = skt.getSoTimeout();
                skt.close();
            }
            catch (SocketException e)
            {
                e.printStackTrace();
            }
        }
        // The old port is reused after close; if another socket took it meanwhile, createSocket
        // throws and skt stays null.
        createSocket(port, timeout);
    }
}
