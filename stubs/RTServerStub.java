/* Stand-in for the Real-Time server.
 *
 * The Real-Time server drives motion-capture and analog hardware and cannot be had here.  This is
 * a plain stand-in for it and for the hardware behind it, written from what the rtnet library
 * reads and writes: the TCP command protocol, the hardware configs, acquisition with the data
 * packets streamed over UDP, and discovery.  There is no physics and no real measurement; every
 * answer is computed from what the clients sent and from the acquisition tick.  It does not use
 * the library.
 *
 * Start: java stubs/RTServerStub.java [tcpPort]     (port 0, the default, picks a free port)
 * Once ready it prints one line with its TCP port and its discovery UDP port.
 */
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class RTServerStub
{
    /* Status codes of this stand-in. */
    static final int ERR_COMMAND = 1;       // unknown command
    static final int ERR_HANDLE = 2;        // unknown config handle
    static final int ERR_UNKNOWN = 3;       // unknown device, option or info
    static final int ERR_NOTSTARTED = 4;    // system not started
    static final int ERR_RANGE = 5;         // value out of range
    static final int ERR_INDEX = 6;         // packet index out of range
    static final int ERR_NOTENABLED = 7;    // device not enabled in that config

    /* The hardware: CX1, AMTI serial, GS16AIO, video, Kistler, AMTI analog, NI6221. */
    static final int[] DEVICES = { 1, 2, 3, 4, 6, 7, 9 };
    static final int CX1_UNITS = 2, UNIT_CAMERAS = 3, MARKERS = 8;
    static final float VOLTS_PER_COUNT = 10f / 32768;

    static final String IDENT = "NORVALIO REALTIME NETWORK SERVER";
    static final String REPLY = "YES I AM HERE: ";
    static final int[] DISCOVERY_PORTS = { 10200, 10201, 10202, 10203, 10204, 10300, 10301, 10302, 10303, 10304 };

    /* Byte size of each hardware config option, keyed by device << 16 | option. */
    static final Map<Integer, Integer> OPTION_SIZES = Map.of(
        1 << 16 | 1001, 4 + 8 * 12,
        1 << 16 | 1005, 4,
        2 << 16 | 2001, 8 + 8 + 2 * 224,
        3 << 16 | 2003, 4 + 4 * 4,
        4 << 16 | 4002, 4 + 16 * 532,
        6 << 16 | 6001, 8 + 32 * 240,
        7 << 16 | 7001, 8 + 32 * 232);

    /* Video interfaces: friendly and system names. */
    static final String[][] VIDEO = { { "Stand-in video input A", "video0" }, { "Stand-in video input B", "video1" } };
    static final float[] VIDEO_RATES = { 25f, 30f, 50f };

    /* A command that failed, reported as one status item. */
    static class Fail extends Exception
    {
        final int device, code;

        Fail(int device, int code)
        {
            super(null, null, false, false);
            this.device = device;
            this.code = code;
        }
    }

    static void need(boolean condition, int device, int code) throws Fail
    {
        if (!condition)
            throw new Fail(device, code);
    }

    static class Config
    {
        final int handle;
        final String name;
        final Map<Integer, Boolean> enable = new LinkedHashMap<>();
        final Map<Integer, byte[]> options = new HashMap<>();

        Config(int handle, String name, boolean enabled)
        {
            this.handle = handle;
            this.name = name;
            for (int device : DEVICES)
                enable.put(device, enabled);
        }

        boolean isEnabled(int device)
        {
            return enable.getOrDefault(device, false);
        }
    }

    /* Hardware configs and the system. */
    final Map<Integer, Config> configs = new TreeMap<>();
    int nextHandle = 2;
    int running = 1;
    boolean started;

    /* Acquisition: generation changes whenever one begins or ends, so a stale sender stops. */
    boolean acquiring, buffered, monitor;
    int generation;
    int tick;
    final Map<Integer, Integer> maxTicks = new HashMap<>();
    final Map<Integer, Integer> sent = new HashMap<>();
    final Map<Integer, List<byte[]>> buffers = new HashMap<>();
    final Set<InetSocketAddress> streams = new LinkedHashSet<>();
    final DatagramSocket udp;

    /* Device settings. */
    int rateMode = 100, decimation = 1;
    int packetMode = 1;
    int amtiSampleRate = 100, amtiFilterNo;
    float gsBaseRate = 1000f;
    int[] gsDecimation = new int[128];
    float niBaseRate = 1000f;
    double[] originOffset = new double[3];
    final Map<Integer, double[]> plateLocation = new HashMap<>();
    final Map<Integer, float[]> plateOffsets = new HashMap<>();

    /* The last alignment. */
    int alignStatus = 1, alignUnits, alignFrames, alignCount;
    long alignMillis;
    byte[] alignFlags = new byte[24000];

    RTServerStub() throws IOException
    {
        configs.put(1, new Config(1, "Default", true));
        Arrays.fill(gsDecimation, 1);
        udp = new DatagramSocket();
    }

    public static void main(String[] args) throws Exception
    {
        RTServerStub server = new RTServerStub();
        ServerSocket listener = new ServerSocket(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        int tcpPort = listener.getLocalPort();

        DatagramSocket discovery = null;
        for (int port : DISCOVERY_PORTS)
        {
            try
            {
                discovery = new DatagramSocket(port);
                break;
            }
            catch (IOException e)
            {
                // taken: try the next one
            }
        }
        if (discovery != null)
            startDiscovery(discovery, tcpPort);

        System.out.println("RTServerStub ready: tcp port " + tcpPort + ", discovery udp port "
            + (discovery == null ? -1 : discovery.getLocalPort()));
        System.out.flush();

        while (true)
        {
            Socket socket = listener.accept();
            new Thread(() -> server.serve(socket)).start();
        }
    }

    /* Answers discovery datagrams with the TCP port. */
    static void startDiscovery(DatagramSocket socket, int tcpPort)
    {
        Thread thread = new Thread(() -> {
            byte[] buf = new byte[256];
            byte[] answer = (REPLY + tcpPort).getBytes(StandardCharsets.US_ASCII);
            while (true)
            {
                try
                {
                    DatagramPacket request = new DatagramPacket(buf, buf.length);
                    socket.receive(request);
                    if (IDENT.equals(new String(buf, 0, request.getLength(), StandardCharsets.US_ASCII)))
                        socket.send(new DatagramPacket(answer, answer.length, request.getSocketAddress()));
                }
                catch (IOException e)
                {
                    // a lost datagram: go on
                }
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /* Serves one client connection: requests in, replies out, until the client goes. */
    void serve(Socket socket)
    {
        try (Socket s = socket)
        {
            s.setTcpNoDelay(true);
            DataInputStream in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
            DataOutputStream out = new DataOutputStream(new BufferedOutputStream(s.getOutputStream()));
            while (true)
            {
                int size = in.readInt();
                int command = in.readInt();
                byte[] payload = new byte[size - 8];
                in.readFully(payload);

                ByteArrayOutputStream result = new ByteArrayOutputStream();
                try
                {
                    synchronized (this)
                    {
                        execute(command, ByteBuffer.wrap(payload), new DataOutputStream(result));
                    }
                    out.writeInt(0);
                    out.writeInt(result.size());
                    result.writeTo(out);
                }
                catch (Fail f)
                {
                    out.writeInt(1);
                    out.writeShort(f.device);
                    out.writeShort(0);
                    out.writeInt(f.code);
                    out.writeInt(0);
                }
                out.flush();
            }
        }
        catch (IOException | RuntimeException e)
        {
            // the client has gone
        }
    }

    void execute(int command, ByteBuffer in, DataOutputStream out) throws Fail, IOException
    {
        need(!(command >= 201 && command <= 206 || command == 210) || started, 0, ERR_NOTSTARTED);
        try
        {
            command(command, in, out);
        }
        catch (BufferUnderflowException e)
        {
            throw new Fail(0, ERR_RANGE);
        }
    }

    void command(int command, ByteBuffer in, DataOutputStream out) throws Fail, IOException
    {
        switch (command)
        {
        case 1:
            out.writeInt(DEVICES.length);
            for (int device : DEVICES)
                out.writeShort(device);
            break;
        case 2:
            running = config(in.getInt()).handle;
            started = true;
            break;
        case 3:
            end();
            started = false;
            break;
        case 4:
            deviceInfo(in.getShort() & 0xFFFF, in.getShort() & 0xFFFF, out);
            break;
        case 5:
            deviceOption(in.getShort() & 0xFFFF, in.getShort() & 0xFFFF, in);
            break;
        case 6:
        {
            int nchars = in.getInt();
            need(nchars >= 0 && nchars <= in.remaining() / 2, 0, ERR_RANGE);
            Config config = new Config(nextHandle++, chars(in, nchars), false);
            configs.put(config.handle, config);
            out.writeInt(config.handle);
            break;
        }
        case 7:
            configs.remove(config(in.getInt()).handle);
            break;
        case 8:
        {
            int device = in.getShort() & 0xFFFF, option = in.getShort() & 0xFFFF;
            Config config = config(in.getInt());
            Integer size = OPTION_SIZES.get(device << 16 | option);
            need(size != null, device, ERR_UNKNOWN);
            need(config.isEnabled(device), device, ERR_NOTENABLED);
            need(in.remaining() == size, device, ERR_RANGE);
            byte[] data = new byte[size];
            in.get(data);
            config.options.put(device << 16 | option, data);
            break;
        }
        case 9:
        {
            int device = in.getShort() & 0xFFFF, option = in.getShort() & 0xFFFF;
            Config config = config(in.getInt());
            Integer size = OPTION_SIZES.get(device << 16 | option);
            need(size != null, device, ERR_UNKNOWN);
            byte[] data = config.options.getOrDefault(device << 16 | option, new byte[size]);
            out.writeInt(config.handle);
            out.writeInt(data.length);
            out.writeShort(device);
            out.writeShort(option);
            out.writeInt(0);
            out.write(data);
            break;
        }
        case 10:
            out.writeInt(configs.size());
            for (Config config : configs.values())
            {
                out.writeInt(config.handle);
                out.writeInt(config.name.length());
                out.writeChars(config.name);
            }
            break;
        case 11:
        {
            Config config = config(in.getInt());
            int n = in.getInt();
            need(n >= 0 && n <= 256, 0, ERR_RANGE);
            config.enable.clear();
            for (int i = 0; i < n; i++)
            {
                int device = in.getShort() & 0xFFFF;
                boolean enable = in.getShort() != 0;
                config.enable.put(device, enable);
            }
            break;
        }
        case 12:
        {
            Config config = config(in.getInt());
            out.writeInt(config.handle);
            out.writeInt(0);
            out.writeInt(0);
            out.writeInt(config.enable.size());
            for (Map.Entry<Integer, Boolean> entry : config.enable.entrySet())
            {
                out.writeShort(entry.getKey());
                out.writeShort(entry.getValue() ? 1 : 0);
            }
            break;
        }
        case 13:
            out.writeInt(running);
            break;
        case 101:
            // major, minor, build, revision of this stand-in
            out.writeShort(1);
            out.writeShort(0);
            out.writeShort(7);
            out.writeShort(2);
            break;
        case 201:
            // preparing needs nothing but a started system
            break;
        case 202:
            begin(false);
            frame();
            acquiring = false;
            break;
        case 203:
        case 204:
            begin(command == 204);
            startSender();
            break;
        case 205:
            monitor = true;
            break;
        case 206:
            end();
            break;
        case 207:
            out.writeInt(acquiring ? 1 : 0);
            break;
        case 208:
            out.writeFloat(tickSeconds(device(in)));
            break;
        case 209:
            out.writeInt(buffers.getOrDefault(device(in), List.of()).size());
            break;
        case 210:
        {
            int device = device(in);
            int index = in.getInt();
            List<byte[]> buffer = buffers.getOrDefault(device, List.of());
            need(index >= 0 && index < buffer.size(), device, ERR_INDEX);
            send(buffer.get(index));
            break;
        }
        case 211:
        {
            int device = device(in);
            int max = in.getInt();
            need(max >= -1, device, ERR_RANGE);
            maxTicks.put(device, max);
            break;
        }
        case 212:
            out.writeInt(maxTicks.getOrDefault(device(in), -1));
            break;
        case 1001:
        {
            byte[] address = new byte[4];
            in.get(address);
            streams.add(new InetSocketAddress(InetAddress.getByAddress(address), in.getShort() & 0xFFFF));
            break;
        }
        default:
            throw new Fail(0, ERR_COMMAND);
        }
    }

    Config config(int handle) throws Fail
    {
        Config config = configs.get(handle);
        need(config != null, 0, ERR_HANDLE);
        return config;
    }

    /* Reads the (ushort device, ushort 0) pair of the acquisition commands. */
    static int device(ByteBuffer in) throws Fail
    {
        int device = in.getShort() & 0xFFFF;
        in.getShort();
        need(isDevice(device), device, ERR_UNKNOWN);
        return device;
    }

    static boolean isDevice(int device)
    {
        for (int d : DEVICES)
            if (d == device)
                return true;
        return false;
    }

    static String chars(ByteBuffer in, int n)
    {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < n; i++)
            s.append(in.getChar());
        return s.toString();
    }

    static void writeFixed(DataOutputStream out, String s, int n) throws IOException
    {
        out.writeChars(s);
        for (int i = s.length(); i < n; i++)
            out.writeChar(0);
    }

    float cx1Seconds()
    {
        return (float)decimation / rateMode;
    }

    float tickSeconds(int device)
    {
        switch (device)
        {
        case 2: return 1f / amtiSampleRate;
        case 3: return 1f / gsBaseRate;
        case 9: return 1f / niBaseRate;
        default: return cx1Seconds();
        }
    }

    /* ---- Acquisition and data packets ---- */

    void begin(boolean toBuffer)
    {
        generation++;
        acquiring = true;
        buffered = toBuffer;
        monitor = false;
        tick = 0;
        sent.clear();
        if (toBuffer)
            buffers.clear();
    }

    void end()
    {
        if (acquiring)
            generation++;
        acquiring = false;
    }

    /* Sends a frame per CX1 period until the acquisition ends or the tick limits are reached. */
    void startSender()
    {
        int mine = generation;
        Thread thread = new Thread(() -> {
            try
            {
                while (true)
                {
                    long nanos;
                    synchronized (this)
                    {
                        if (generation != mine)
                            return;
                        frame();
                        if (limitsReached())
                        {
                            end();
                            return;
                        }
                        nanos = (long)(1e9 * cx1Seconds());
                    }
                    Thread.sleep(nanos / 1000000, (int)(nanos % 1000000));
                }
            }
            catch (InterruptedException | IOException e)
            {
                // the sender stops
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    /* The devices that send packets: enabled in the running config and having data. */
    List<Integer> sendingDevices()
    {
        List<Integer> devices = new ArrayList<>();
        Config config = configs.get(running);
        for (int device : DEVICES)
            if (config != null && config.isEnabled(device) && (device == 1 || channels(device) > 0))
                devices.add(device);
        return devices;
    }

    boolean reached(int device)
    {
        int max = maxTicks.getOrDefault(device, -1);
        return max != -1 && sent.getOrDefault(device, 0) >= max;
    }

    boolean limitsReached()
    {
        for (int device : sendingDevices())
            if (!reached(device))
                return false;
        return true;
    }

    void frame() throws IOException
    {
        for (int device : sendingDevices())
        {
            if (reached(device))
                continue;
            sent.merge(device, 1, Integer::sum);
            for (byte[] packet : packets(device))
            {
                if (buffered)
                    buffers.computeIfAbsent(device, d -> new ArrayList<>()).add(packet);
                if (!buffered || monitor)
                    send(packet);
            }
        }
        tick++;
    }

    void send(byte[] packet) throws IOException
    {
        for (InetSocketAddress stream : streams)
        {
            try
            {
                udp.send(new DatagramPacket(packet, packet.length, stream));
            }
            catch (IOException e)
            {
                // that receiver is gone
            }
        }
    }

    /* device, packet id, tick, page, data, then the byte sum of all that. */
    static byte[] packet(int device, int packetId, int tick, int page, byte[] data)
    {
        ByteBuffer b = ByteBuffer.allocate(16 + data.length);
        b.putShort((short)device).putShort((short)packetId).putInt(tick).putInt(page).put(data);
        int sum = 0;
        for (int i = 0; i < b.position(); i++)
            sum += b.get(i) & 0xFF;
        b.putInt(sum);
        return b.array();
    }

    List<byte[]> packets(int device)
    {
        List<byte[]> packets = new ArrayList<>();
        if (device == 1)
        {
            if (packetMode != 2)
                packets.add(cx1Packet(0, 0, CX1_UNITS));
            if (packetMode != 1)
                for (int unit = 0; unit < CX1_UNITS; unit++)
                    packets.add(cx1Packet(unit + 1, unit, 1));
            return packets;
        }
        int n = channels(device);
        ByteBuffer adc = ByteBuffer.allocate(2 * n);
        for (int channel = 0; channel < n; channel++)
            adc.putShort(sample(channel));
        packets.add(packet(device, 10, tick, 0, adc.array()));

        int plates = plates(device);
        if (plates > 0)
        {
            int per = n / plates;
            ByteBuffer calc = ByteBuffer.allocate(4 * n);
            for (int plate = 0; plate < plates; plate++)
            {
                float[] offsets = plateOffsets.getOrDefault(device * 100 + plate, new float[24]);
                for (int k = 0; k < per; k++)
                    calc.putFloat(sample(plate * per + k) * VOLTS_PER_COUNT - offsets[k]);
            }
            packets.add(packet(device, 21, tick, 0, calc.array()));
        }
        return packets;
    }

    short sample(int channel)
    {
        return (short)(100 * (channel + 1) + tick % 100);
    }

    /* 3D result ext: markers, cameras and residuals per marker, then the markers. */
    byte[] cx1Packet(int page, int firstUnit, int units)
    {
        int cameras = UNIT_CAMERAS * units;
        ByteBuffer b = ByteBuffer.allocate(4 + MARKERS * (13 + cameras + 2 * units));
        b.putShort((short)MARKERS).put((byte)cameras).put((byte)units);
        for (int marker = 0; marker < MARKERS; marker++)
        {
            b.putFloat(100f * marker + tick).putFloat(50f * marker).putFloat(tick % 100);
            b.put((byte)1);
            for (int camera = 0; camera < cameras; camera++)
                b.put((byte)(16 * marker + UNIT_CAMERAS * firstUnit + camera + tick));
            for (int unit = 0; unit < units; unit++)
                b.putShort((short)(marker + firstUnit + unit + tick));
        }
        return packet(1, 2, tick, page, b.array());
    }

    /* ---- What the running config's options say ---- */

    ByteBuffer option(int device, int option)
    {
        Config config = configs.get(running);
        byte[] data = config == null ? null : config.options.get(device << 16 | option);
        return data == null ? null : ByteBuffer.wrap(data);
    }

    int plates(int device)
    {
        ByteBuffer b;
        switch (device)
        {
        case 2:
            b = option(2, 2001);
            return b == null || b.getInt(0) < 1 ? 0 : Math.max(0, Math.min(b.getInt(12), 2));
        case 6:
            b = option(6, 6001);
            return b == null ? 0 : Math.max(0, Math.min(b.getInt(0), 32));
        case 7:
            b = option(7, 7001);
            return b == null ? 0 : Math.max(0, Math.min(b.getInt(0), 32));
        default:
            return 0;
        }
    }

    static int plateChannels(int device)
    {
        return device == 6 ? 8 : 6;
    }

    int boards()
    {
        ByteBuffer b = option(3, 2003);
        return b == null ? 0 : Math.max(0, Math.min(b.getInt(0), 4));
    }

    int channels(int device)
    {
        switch (device)
        {
        case 3: return 32 * boards();
        case 9: return 8;
        default: return plates(device) * plateChannels(device);
        }
    }

    /* ---- Device options (command 5) ---- */

    void deviceOption(int device, int option, ByteBuffer in) throws Fail
    {
        switch (option)
        {
        case 1002:
        {
            need(device == 1, device, ERR_UNKNOWN);
            int rate = in.getInt(), dec = in.getInt();
            in.getInt(); // external sync: the stand-in has no sync input
            need((rate == 100 || rate == 120 || rate == 200 || rate == 400 || rate == 800) && dec >= 1, device, ERR_RANGE);
            rateMode = rate;
            decimation = dec;
            break;
        }
        case 1003:
        case 1011:
            need(device == 1, device, ERR_UNKNOWN);
            align(in, option == 1011);
            break;
        case 1008:
        {
            need(device == 1, device, ERR_UNKNOWN);
            int mode = in.getInt();
            need(mode >= 1 && mode <= 3, device, ERR_RANGE);
            packetMode = mode;
            break;
        }
        case 2001:
            need(device == 2 || device == 3, device, ERR_UNKNOWN);
            if (device == 2)
            {
                int rate = in.getInt(), filter = in.getInt();
                need(rate == 50 || rate == 100 || rate == 200, device, ERR_RANGE);
                amtiSampleRate = rate;
                amtiFilterNo = filter;
            }
            else
            {
                float rate = in.getFloat();
                need(rate > 0, device, ERR_RANGE);
                gsBaseRate = rate;
                for (int channel = 0; channel < 128; channel++)
                    gsDecimation[channel] = in.getInt();
            }
            break;
        case 3004:
        case 3006:
        {
            need(device == 2 || device == 6 || device == 7, device, ERR_UNKNOWN);
            int plate = in.getInt();
            need(plate >= 0 && plate < plates(device), device, ERR_RANGE);
            if (option == 3004)
            {
                float[] offsets = new float[24];
                for (int i = 0; i < 24; i++)
                    offsets[i] = in.getFloat();
                plateOffsets.put(device * 100 + plate, offsets);
            }
            else
            {
                double[] location = new double[12];
                for (int i = 0; i < 12; i++)
                    location[i] = in.getDouble();
                plateLocation.put(device * 100 + plate, location);
            }
            break;
        }
        case 9004:
        {
            need(device == 9, device, ERR_UNKNOWN);
            float rate = in.getFloat();
            need(rate > 0, device, ERR_RANGE);
            niBaseRate = rate;
            break;
        }
        default:
            throw new Fail(device, ERR_UNKNOWN);
        }
    }

    /* Alignment on five marker ids (1 to 8); the extended form names the units and an origin offset. */
    void align(ByteBuffer in, boolean extended)
    {
        int[] markers = new int[5];
        for (int i = 0; i < 5; i++)
            markers[i] = in.getInt();
        boolean[] units = new boolean[CX1_UNITS];
        Arrays.fill(units, true);
        if (extended)
        {
            byte[] enable = new byte[8];
            in.get(enable);
            for (int unit = 0; unit < CX1_UNITS; unit++)
                units[unit] = enable[unit] != 0;
            for (int i = 0; i < 3; i++)
                originOffset[i] = in.getDouble();
        }

        boolean ok = true;
        for (int i = 0; i < 5; i++)
        {
            ok &= markers[i] >= 1 && markers[i] <= MARKERS;
            for (int j = 0; j < i; j++)
                ok &= markers[i] != markers[j];
        }
        alignStatus = ok ? 0 : 5;
        alignMillis = System.currentTimeMillis();
        alignFrames = 200;
        alignUnits = 0;
        alignFlags = new byte[24000];
        for (int unit = 0; unit < CX1_UNITS; unit++)
        {
            if (!units[unit])
                continue;
            alignUnits++;
            for (int marker = 0; marker < 5; marker++)
                for (int frame = 0; frame < alignFrames; frame++)
                    for (int camera = 0; camera < UNIT_CAMERAS; camera++)
                        alignFlags[(unit * 5 * alignFrames + marker * alignFrames + frame) * 3 + camera] = 1;
        }
        alignCount++;
    }

    /* ---- Device info (command 4) ---- */

    void deviceInfo(int device, int info, DataOutputStream out) throws Fail, IOException
    {
        // A device without plates has no force plate information: an empty reply.
        if (info == 3005 && plates(device) == 0)
            return;
        out.writeShort(device);
        out.writeShort(info);
        switch (info)
        {
        case 1004:
            need(device == 1, device, ERR_UNKNOWN);
            out.writeInt(alignStatus);
            out.writeLong(alignMillis / 1000);
            out.writeShort((int)(alignMillis % 1000));
            out.writeShort(alignCount);
            out.writeInt(alignUnits);
            out.writeInt(alignFrames);
            out.write(alignFlags);
            break;
        case 1007:
            need(device == 1, device, ERR_UNKNOWN);
            out.writeInt(CX1_UNITS);
            for (int unit = 0; unit < 8; unit++)
            {
                for (int i = 0; i < 9; i++)
                    out.writeDouble(unit < CX1_UNITS && i % 4 == 0 ? 1 : 0);
                double[] place = { 1000.0 * unit, 0, 0 };
                for (int i = 0; i < 3; i++)
                    out.writeDouble(unit < CX1_UNITS ? place[i] - originOffset[i] : 0);
            }
            break;
        case 1010:
            need(device == 1, device, ERR_UNKNOWN);
            out.writeInt(packetMode);
            break;
        case 2002:
            need(device == 2 || device == 3, device, ERR_UNKNOWN);
            if (device == 2)
            {
                out.writeInt(amtiSampleRate);
                out.writeInt(amtiFilterNo);
                break;
            }
            ByteBuffer b = option(3, 2003);
            int boards = boards();
            out.writeInt(boards);
            out.writeInt(32 * boards);
            out.writeFloat(gsBaseRate);
            for (int board = 0; board < 4; board++)
            {
                int range = board < boards ? b.getInt(4 + 4 * board) : -1;
                out.writeFloat(range < 0 || range > 2 ? 0 : (2.5f * (1 << range)) / 32768);
            }
            for (int channel = 0; channel < 128; channel++)
                out.writeInt(gsDecimation[channel]);
            break;
        case 3005:
            forcePlates(device, out);
            break;
        case 4001:
            need(device == 4, device, ERR_UNKNOWN);
            out.writeInt(VIDEO.length);
            for (int video = 0; video < 16; video++)
            {
                writeFixed(out, video < VIDEO.length ? VIDEO[video][0] : "", 256);
                writeFixed(out, video < VIDEO.length ? VIDEO[video][1] : "", 256);
                int formats = video < VIDEO.length ? 2 + video : 0;
                out.writeInt(formats);
                for (int format = 0; format < 32; format++)
                {
                    boolean used = format < formats;
                    out.writeInt(used ? 1 + video : 0);
                    out.writeInt(used ? 24 : 0);
                    out.writeInt(used ? 320 << format : 0);
                    out.writeInt(used ? 240 << format : 0);
                    out.writeFloat(used ? VIDEO_RATES[format] : 0);
                }
            }
            break;
        case 9001:
            need(device == 9, device, ERR_UNKNOWN);
            out.writeInt(tick);
            break;
        default:
            throw new Fail(device, ERR_UNKNOWN);
        }
    }

    /* The plates of a force device from the running config, with the location and offsets last set. */
    void forcePlates(int device, DataOutputStream out) throws IOException
    {
        int plates = plates(device);
        int per = plateChannels(device);
        ByteBuffer b = option(device, device == 2 ? 2001 : device == 6 ? 6001 : 7001);
        out.writeInt(plates);
        for (int plate = 0; plate < plates; plate++)
        {
            // Where the plate's record starts, and where its R and t start within it.
            int record = device == 2 ? 16 + 224 * plate : 8 + (device == 6 ? 240 : 232) * plate;
            int transform = record + 128 + (device == 2 ? 0 : 8);
            double[] location = plateLocation.get(device * 100 + plate);
            if (location == null)
            {
                location = new double[12];
                for (int i = 0; i < 12; i++)
                    location[i] = b.getDouble(transform + 8 * i);
            }
            float[] offsets = plateOffsets.getOrDefault(device * 100 + plate, new float[24]);

            out.writeInt(device);
            out.writeInt(device == 2 ? plate : b.getInt(record + 128));
            out.writeInt(device == 2 ? per * plate : b.getInt(record + 132));
            out.writeInt(per);
            for (int i = 0; i < 128; i++)
                out.writeFloat(i < per * per && i % (per + 1) == 0 ? 1 : 0);
            for (int corner = 0; corner < 4; corner++)
            {
                out.writeFloat((float)location[9] + (corner == 1 || corner == 2 ? 200 : -200));
                out.writeFloat((float)location[10] + (corner >= 2 ? 300 : -300));
                out.writeFloat((float)location[11]);
            }
            for (int i = 0; i < 24; i++)
                out.writeFloat(offsets[i]);
            for (int i = 0; i < 12; i++)
                out.writeDouble(location[i]);
        }
    }
}
