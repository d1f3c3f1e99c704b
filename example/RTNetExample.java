import java.net.DatagramSocket;
import java.net.InetSocketAddress;

import com.norvalio.rtnet.DataStreamException;
import com.norvalio.rtnet.HWConfig;
import com.norvalio.rtnet.PacketDecode3dResultExt;
import com.norvalio.rtnet.PacketDecodeADC16;
import com.norvalio.rtnet.PacketDecodeCalcFloat32;
import com.norvalio.rtnet.RTDataStream;
import com.norvalio.rtnet.RTException;
import com.norvalio.rtnet.RTNetClient;
import com.norvalio.rtnet.RTNetworkPacket;
import com.norvalio.rtnet.Version;

/** Short example of a caller of the rtnet library.
 *
 * Finds a Real-Time server (or takes the host and port given), connects, lists its devices and
 * hardware configs, starts the running config, takes a single shot and about one second of
 * continuous frames, prints each frame, then stops and disconnects.
 *
 * Run: java -cp target/classes example/RTNetExample.java [host port]
 */
public class RTNetExample
{
    /**
     * Two arguments give the host and port; otherwise the first address discovery returns is used.
     * If discovery finds nothing, or the server reports an RTException, the run ends with exit
     * status 1.
     */
    public static void main(String[] args) throws Exception
    {
        InetSocketAddress address;
        if (args.length >= 2)
            address = new InetSocketAddress(args[0], Integer.parseInt(args[1]));
        else
        {
            InetSocketAddress[] found = RTNetClient.doAutoDiscoverServer();
            if (found == null || found.length == 0)
            {
                System.out.println("No Real-Time server found.");
                // exit does not return, so found[0] is never read from a null or empty result.
                System.exit(1);
            }
            address = found[0];
        }

        try
        {
            run(address);
        }
        catch (RTException e)
        {
            System.out.println("Real-Time server error: " + e.getMessage());
            System.exit(1);
        }
    }

    static void run(InetSocketAddress address) throws Exception
    {
        RTNetClient client = new RTNetClient(address);
        Version version = client.getServerVersion();
        System.out.println("Connected to " + client.getServerAddress() + ", server version " + version.getMajor()
            + "." + version.getMinor() + "." + version.getBuild() + "." + version.getRevision());

        StringBuilder devices = new StringBuilder("Devices:");
        for (int device : client.enumerateDevices())
            devices.append(" ").append(device);
        System.out.println(devices);
        for (HWConfig config : client.enumerateHWConfig())
            System.out.println("Hardware config " + config.getAddressHandle() + ": " + config.getName());

        /* Stream to a free local UDP port. */
        DatagramSocket probe = new DatagramSocket(0);
        // Binding port 0 above lets the system choose a free port. The probe is closed so the data
        // stream can bind that same port.
        int port = probe.getLocalPort();
        probe.close();
        // If no packet comes within the wait given here (200), receivePacket throws a
        // DataStreamException with TIMEOUT, and readFrames takes that as the end of the frames.
        RTDataStream stream = client.createDataStream(port, 200);

        client.startSystem(client.getRunningHWConfig());
        client.prepareForAcq();

        System.out.println("Single shot:");
        client.doSingleShotAcq();
        readFrames(stream, 1000);

        System.out.println("Continuous:");
        client.startAcqContinuous();
        readFrames(stream, 1000);
        client.stopAcq();

        client.stopSystem();
        client.closeDataStream(stream);
        client.disconnect();
        System.out.println("Done.");
    }

    /* Prints one line a packet received within the given time, or until none comes. */
    static void readFrames(RTDataStream stream, long millis) throws Exception
    {
        PacketDecode3dResultExt coords = new PacketDecode3dResultExt();
        PacketDecodeADC16 adc = new PacketDecodeADC16();
        PacketDecodeCalcFloat32 calc = new PacketDecodeCalcFloat32();

        // The deadline is checked only between packets, so a call can overrun it by up to one
        // receive wait.
        long end = System.currentTimeMillis() + millis;
        try
        {
            while (System.currentTimeMillis() < end)
            {
                RTNetworkPacket packet = stream.receivePacket();
                String line = packet.getHeader().toString();
                // Decoders are tried in turn; a packet that none of them decodes prints only its
                // header.
                if (coords.decode(packet))
                {
                    float[] p = coords.getPosition();
                    line += String.format("  %d markers, first at (%.1f, %.1f, %.1f)", coords.getNumMarkers(), p[0], p[1], p[2]);
                }
                else if (adc.decode(packet))
                    line += "  " + adc.getValue().length + " ADC values, first " + adc.getValue()[0];
                else if (calc.decode(packet))
                    line += "  " + calc.getValue().length + " force values, first " + calc.getValue()[0];
                System.out.println(line);
            }
        }
        catch (DataStreamException e)
        {
            // A timeout means no more frames are coming.
            if (e.getErrCode() != DataStreamException.TIMEOUT)
                throw e;
        }
    }
}
