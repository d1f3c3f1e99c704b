package com.norvalio.rtnet;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Iterator;

/** Utility class for performing LAN server auto-discovery using UDP broadcast
 * packets and expecting a specifically formatted packet in return which contains the 
 * TCP port number for the RealTime client interface server running on this host.
 */

public class RTNetAutoDiscover
{
    /* If this bit of text is sent to any of the data ports then the listening codanet process will reply with the client connection port assigned to it */
    final static String ident = "NORVALIO REALTIME NETWORK SERVER";
    /**
     * Replies must start with this prefix followed by the decimal TCP port number.
     */
    final static String replyprefix = "YES I AM HERE: ";

    /**
     * Discovery broadcasts are sent to every port in this pool, since a server may listen on any
     * of them.
     */
    final static int[] serverPortPool = {
        10200, 10201, 10202, 10203, 10204,
        10300, 10301, 10302, 10303, 10304 };

    /**
     * Replies are received on the first port in this pool that can be bound.
     */
    final static int[] clientListenPool = {
        10500, 10501, 10502, 10503, 10504,
        10600, 10601, 10602, 10603, 10604 };

    InetSocketAddress[] result;
    
    public RTNetAutoDiscover()
    {
        result = null;
        DatagramSocket sktUDP = null;

        // find a free port to listen on for any replies
        for (int ipool = 0; ipool < clientListenPool.length; ++ipool)
        {
            try
            {
                // A port already bound raises an IOException and the next pool entry is tried.
                sktUDP = new DatagramSocket(clientListenPool[ipool]);
            }
            catch(IOException exIO)
            {
                continue;
            }

            if (sktUDP.isBound())
            {
                System.err.println("Autodiscover listening for replies on port: " + sktUDP.getLocalPort());
                break;
            }
        }

        // no free port detected
        if (sktUDP == null || !sktUDP.isBound()) return;

        InetAddress address = null;
        
        try
        {
            // set this port up to broadcast
            sktUDP.setBroadcast(true);
            // A 10 ms receive timeout with five timeouts allowed means each round stops after at
            // least about 50 ms of silence.
            sktUDP.setSoTimeout(10);
            address = InetAddress.getByName(System.getProperty("rtnet.discover.address", "255.255.255.255"));
        }
        catch (IOException exIO)
        {
            sktUDP.close();
            return;
        }
            
        byte[] identbytes = ident.getBytes();
        DatagramPacket shoutout;
        
        byte[] answerbuf = new byte[64];
        
        ArrayList<InetSocketAddress> uniqueaddr = new ArrayList<InetSocketAddress>();
        // repeat the process twice
        // get answers from as many servers as possible
            
        for (int iretry = 0;iretry < 2;++iretry)
        {
            // loop through each configured data port looking for willing instances
            for (int ipool = 0; ipool < serverPortPool.length; ++ipool)
            {
                // One broadcast per server port; send failures are ignored so one unreachable port
                // does not stop the rest.
                shoutout = new DatagramPacket(identbytes, identbytes.length, address, serverPortPool[ipool]);
                try
                {
                    sktUDP.send(shoutout);
                }
                catch (IOException exIO)
                {
                }
            }

            // look for answers on the UDP port timing out after 5 failures
            int numtimeouts = 0;
            // Only timeouts count toward the limit, so a steady flow of replies keeps the loop
            // running.
            while(numtimeouts < 5)
            {
                DatagramPacket answer = new DatagramPacket(answerbuf, answerbuf.length);
                int serverPort = 0;
                String strAnswer = "";

                try
                {
                    sktUDP.receive(answer);
                }
                catch (IOException exIO)
                {
                    numtimeouts++;
                    continue;
                }

                // got an answer
                try
                {
                    strAnswer = new String(answerbuf, 0, answer.getLength(), "US-ASCII");
                }
                catch (UnsupportedEncodingException exencoding) {} // can ignore

                // This indicates the listed port is available for LAN connection
                if (strAnswer.startsWith(replyprefix))
                {
                    // A non-numeric or padded suffix leaves serverPort 0.
                    try
                    {
                        serverPort = Integer.parseInt(strAnswer.substring(replyprefix.length()));
                    }
                    catch (NumberFormatException exNumber) {}
                }

                // A reply that lacked the prefix or a port in range is skipped.
                if (serverPort > 0 && serverPort <= 0xFFFF)
                {
                    InetSocketAddress newAddress = new InetSocketAddress(answer.getAddress(), serverPort);
                    boolean isunique = true;

                    // ensure this is a unique server - the same server may reply more than once
                    Iterator<InetSocketAddress> iaddr = uniqueaddr.iterator();
                    while (iaddr.hasNext())
                    {
                        // Equality covers both host and port, so one host running two servers
                        // gives two entries.
                        if (newAddress.equals(iaddr.next()))
                        {
                            isunique = false;
                            break;
                        }
                    }
                    if (isunique)
                    {
                        System.err.println("Autodiscovered server: " + newAddress.toString() + " hostname: " + newAddress.getHostName());
                        uniqueaddr.add(newAddress);
                    }
                }
            }
        }

        sktUDP.close();
        
        // export the results
        result = new InetSocketAddress[uniqueaddr.size()];
        // An empty array signals that no server replied; result stays null only when no socket
        // could be set up.
        uniqueaddr.toArray(result);
    }

    /* Fetches the result of the autodiscovery. */
    InetSocketAddress[] getResult()
    {
        return result;
    }
}
