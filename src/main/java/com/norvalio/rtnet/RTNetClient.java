package com.norvalio.rtnet;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;

/** Primary interface object connecting to the Real-Time server.
 * 
 * In order to communicate with the Real-Time server, a RTNetClient instance must be created.
 * This is a wrapper class that provides a Java interface to the server command set.
 * A typical sequence is as follows:
 *  <ol>
 *  <li>Create RTNetClient instance, which connects to the server.
 *  <li>Enumerate devices using <code>enumerateDevices</code>.
 *  <li>Register streaming using {@link #createDataStream(int, int) createDataStream}
 *      if signal data is required.
 *  <li>{@link #startSystem startSystem} (and {@link #prepareForAcq prepareForAcq}).
 *  <li>{@link #startAcqContinuous startAcqContinuous} or {@link #doSingleShotAcq()}.
 *  <li>Read frames using {@link RTDataStream#receivePacket receivePacket}
 *      for the registered stream.
 *  <li>{@link #stopAcq stopAcq}.
 *  <li>{@link #stopSystem}.
 * </ol>
 * 
 * Commands sent to the Real-Time server are synchronous in the sense that a reply is
 * expected before the method returns.  Any exceptions thrown during the command lifetime
 * are propagated up from the call.
 * 
 * @see RTDataStream
 * @see RTException
 */
public class RTNetClient
{
    /** Device acquisition count set to unlimited.
     */
    public final static int ACQ_UNLIMITED = -1;

    /* Maximum number of device status items.  Any communication that returns
     * a set of device status items will check that the number of items is
     * within this range.
     */
    protected final static int DEVICESTATUS_MAXITEMS =  256;
    /* Maximum number of device IDs that can be enumerated. */
    protected final static int DEVICEENUM_MAXITEMS =    256;
    /* Maximum number of HWConfig data items. */
    protected final static int HWCONFIG_MAXITEMS =      256;
    /* Maximum length of a HWConfig name string. */
    protected final static int HWCONFIG_MAXNAMELENGTH = 255;

    /* Command identifiers that are sent to the server.  Each command results
     * in an "OK" acknowledgement or else an exception is thrown. */
    protected final static int CODANET_DEVICESENUMERATE      = 1;
    protected final static int CODANET_STARTUP          = 2;
    protected final static int CODANET_SHUTDOWN         = 3;
    protected final static int CODANET_GETDEVICEINFO    = 4;
    protected final static int CODANET_SETDEVICEOPTIONS = 5;
    protected final static int CODANET_HWCONFIGCREATE   = 6;
    protected final static int CODANET_HWCONFIGREMOVE   = 7;
    protected final static int CODANET_HWCONFIGSETOPTIONS   = 8;
    protected final static int CODANET_HWCONFIGGETOPTIONS   = 9;
    protected final static int CODANET_HWCONFIGENUMERATE    = 10;
    protected final static int CODANET_HWCONFIGSETDEVICEENABLE    = 11;
    protected final static int CODANET_HWCONFIGGETDEVICEENABLE    = 12;
    protected final static int CODANET_GETRUNNINGHWCONFIG    = 13;
    
    protected final static int CODANET_GETSERVERVERSION = 101;
    
    protected final static int CODANET_ACQPREPARE       = 201;
    protected final static int CODANET_ACQSINGLESHOT    = 202;
    protected final static int CODANET_ACQCONTINUOUS    = 203;
    protected final static int CODANET_ACQCONTINUOUSBUFFERED = 204;
    protected final static int CODANET_ACQBUFFERMONITOR = 205;
    protected final static int CODANET_ACQSTOP          = 206;
    protected final static int CODANET_ACQINPROGRESS    = 207;
    
    protected final static int CODANET_DEVICETICKSECONDS = 208;
    protected final static int CODANET_ACQBUFFERNUMPACKETS = 209;
    protected final static int CODANET_ACQBUFFERREQUESTPACKET = 210;
    protected final static int CODANET_ACQSETMAXTICKS   = 211;
    protected final static int CODANET_ACQGETMAXTICKS   = 212;
    protected final static int CODANET_DATASTREAM_ADD   = 1001;
    
    /* Server address */
    InetSocketAddress serverAddress;
    /* Tcp socket connected to the server. */
    Socket clientSocket;

    /* Counter data input object for network protocol verification. */
    CountedDataInput countedInput;
    /* Output stream writer. */
    DataOutputStream output;
    /* Input stream reader. */
    DataInputStream input;
    /* Raw buffered input object. */
    BufferedInputStream inputBuffer;
    /* Raw buffered output object. */
    BufferedOutputStream outputBuffer;

    /** Auto-discover a Real-Time server on the LAN.
     * 
     * This function will perform a best-effort to find all Real-Time server instances
     * located on the same local network segment.  This may prompt user interaction in the
     * form of a prompt for firewall access.
     * The results are returned in an array of IP address/port pairs; this can then be transformed
     * into an array of <em>RTNetClient</em> instances by repeated calls to its constructor.
     * 
     * @return An array containing IP address/port pairs that could be managed by a Real-Time server.  The
     * <em>null</em> value is set in case of any failure.  A zero-length array is set if there
     * is no error, but no Real-Time server could be found.
     */
    public static InetSocketAddress[] doAutoDiscoverServer()
    {
        RTNetAutoDiscover autodiscovery = new RTNetAutoDiscover();
        return autodiscovery.getResult();
    }

    /** Constructor requests a connection to a Real-Time server.
     * 
     * This constructor returns a live connection to the server, or throws
     * an exception if the connection fails with the given parameters.
     * 
     * @param server                    Server name or IP address
     * @param portNumber                TCP port to communicate with server.
     * @see java.net.InetSocketAddress
     * @throws ConnectionException      Exception thrown if communication was not achieved.
     */
    public RTNetClient(String server, int portNumber)
        throws ConnectionException
    {
        // The host name is resolved here; an unresolved address then fails in connect with a
        // ConnectionException.
        this(new InetSocketAddress(server, portNumber));
    }

    /** Constructor requests a connection to a Real-Time server using a given socket address.
     * 
     * This constructor returns a live connection to the server, or throws
     * an exception if the connection fails.
     * 
     * @param address                    <code>InetSocketAddress</code> value containing the server to connect to.
     * @see java.net.InetSocketAddress
     * @throws ConnectionException      Exception thrown if communication was not achieved.
     */
    public RTNetClient(InetSocketAddress address)
        throws ConnectionException
    {
        connect(address);
    }
    
    /** Request a connection to a Real-Time server using a given socket address.
     * 
     * @param address                    <code>InetSocketAddress</code> value containing the server to connect to.
     * @see java.net.InetSocketAddress
     * @throws ConnectionException      Exception thrown if communication was not achieved.
     */
    public void connect(InetSocketAddress address)
        throws ConnectionException
    {
        /* Connection timeout in milliseconds. */
        int connectTimeout = 1000;

        // The address is stored before connecting, and disconnect() clears it again on failure.
        serverAddress = address;
        
        try
        {
            clientSocket = new Socket();
            // The connect attempt is limited to one second.
            clientSocket.connect(address, connectTimeout);

            /* This buffer size will limit the number of network accesses made during
             * packet processing. */
            int bufsize = 16384;
            inputBuffer = new BufferedInputStream(
                clientSocket.getInputStream(), bufsize);
            outputBuffer =
                new BufferedOutputStream(clientSocket.getOutputStream(), bufsize);
            input = new DataInputStream(inputBuffer);
            output = new DataOutputStream(outputBuffer);
            // countedInput wraps the same stream as input, so sendCommand can measure how many
            // bytes a reply reader consumed.
            countedInput = new CountedDataInput(input);
            
            // Nagle is disabled so each small command goes out at once instead of waiting to be
            // coalesced.
            clientSocket.setTcpNoDelay(true);
            /* Reads wait for the server without a timeout. */
            clientSocket.setSoTimeout(0);
        }
        catch (IOException exIO)
        {
            disconnect();
            /* Wrap the low-level Java networking error in a more descriptive exception. */
            throw new ConnectionException(exIO);
        }
    }

    /** Disconnects from a server.
     *
     * This function closes the connection, if one exists.
     * 
     * The following sequence of calls is typical:
     * <ol type="a">
     * <li>{@link #stopSystem()}
     * <li>{@link #disconnect()}
     * </ol>
     */
    public void disconnect()
    {
        if (clientSocket != null)
        {
            try {
				clientSocket.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
        }
        // Fields are cleared even when close throws, so later calls see no connection;
        // countedInput is left set.
        clientSocket = null;
        
        inputBuffer = null;
        outputBuffer = null;
        input = null;
        output = null;
        serverAddress = null;
    }
    
    public boolean isConnected()
    {
    	// isConnected stays true after the peer closes, since it reports only that the socket was
    	// once connected.
    	if ((clientSocket != null) &&
    		clientSocket.isConnected())
    		return true;
    	
    	return false;
    }
    
    /* Create a new instance sharing the connection and data streams of an original object. */
    protected RTNetClient (RTNetClient base)
    {
        // Both objects share one socket and stream set; closing either one disconnects the other.
        serverAddress = base.serverAddress;
        clientSocket = base.clientSocket;
        inputBuffer = base.inputBuffer;
        outputBuffer = base.outputBuffer;
        input = base.input;
        output = base.output;
        countedInput = base.countedInput;
    }

    /** Gets the <code>InetSocketAddress</code> instance associated with a Real-Time server.
     *
     * This value is passed in through the class constructor.
     * 
     * @return Instance of <code>InetSocketAddress</code> holding the destination address and port
     * of a connected Real-Time server.
     */
    public InetSocketAddress getServerAddress()
    {
        return serverAddress;
    }

    /* Send a command and receive a reply from the server without any input or output
     * for the payload area of the command. */
    protected void sendCommand(int commandid)
        throws RTException
    {
        sendCommand(commandid, null, null);
    }

    /* Send a command and receive a reply, with input being supplied from the remote server. */
    protected void sendCommand(int commandid, RTNetClientInput inputResult)
        throws RTException
    {
        sendCommand(commandid, null, inputResult);
    }

    /* Send a command and receive a reply, with output being supplied to the remote server. */
    protected void sendCommand(int commandid, RTNetClientOutput outputParams)
        throws RTException
    {
        sendCommand(commandid, outputParams, null);
    }
        
    /** Send a command and optionally receive data from the server. 
     * 
     * This abstraction simplifies the API to the lower-level networking routines by hiding the
     * need to provide explicit lengths.
     * 
     */
    protected synchronized void sendCommand(int commandid, RTNetClientOutput outputParams, RTNetClientInput inputResult)
        throws RTException
    {
        try
        {
            // Locking on output also serialises instances sharing the stream, which synchronized
            // on this alone would not, as the extension class is a separate instance.
            synchronized(output)
            {
                // The 8 bytes are the size and command ID ints, which count toward the total.
                int outputSize = 8;

                if (outputParams != null)
                    outputSize += outputParams.getSize();

                output.writeInt(outputSize);
                output.writeInt(commandid);

                if (outputParams != null)
                    outputParams.writeTo(output);

                // Flush before reading, otherwise the buffered command may never reach the server
                // and readStatus would block forever.
                output.flush();

                int resultsize = readStatus();

                if (inputResult == null)
                {
                    /* An input object has not been provided - just throw away any
                     * bytes that are transmitted in the payload area of the reply. */
                    input.skipBytes(resultsize);
                }
                else
                {
                    /* An input object has been provided.  It can be used only if
                     * it understands the format of the response. */
                    if (!inputResult.canReadSize(resultsize))
                        throw new ClientProtocolException(ClientProtocolException.BADSTRUCTSIZE);

                    // The count is reset so numread reflects only this reply.
                    countedInput.resetByteCount();
                    inputResult.readFrom(countedInput, resultsize);

                    int numread = countedInput.getByteCount();
                    // Skipping leftovers keeps the stream aligned with the next reply's header.
                    if (numread < resultsize)
                        /* There are still bytes to be read.  Throw away the remaining bytes. */
                        input.skipBytes(resultsize - numread);

                    /* Ignore the case of too many bytes being read.  Bytes have already
                     * been consumed by <code>readFrom</code>. */
                }
            }
        }
        catch (IOException exIO)
        {
            /* Wrap the low-level Java networking error in a more descriptive exception. */
            throw new ConnectionException(exIO);
        }
    }
    

    /* Helper function for reading status exceptions from the server.  These
     * avoid forcing all function calls to know about the actual error codes
     * that can be returned.
     */
    protected int readStatus()
        throws RTException
    {
        /* The status count must not exceed DEVICESTATUS_MAXITEMS */
        try
        {
            // Status items come first; a nonzero count means the command failed.
            int numstatus = input.readInt();
        
            DeviceStatusException[] statusarray = null;
            if (numstatus > 0)
            {
                // More than 256 items is treated as a protocol error, before any allocation.
                if (numstatus > DEVICESTATUS_MAXITEMS)
                    throw new ClientProtocolException(ClientProtocolException.BADNUMSTATUS);
    
                statusarray = new DeviceStatusException[numstatus];
                for (int istatus = 0;istatus < numstatus;istatus++)
                {
                    // Each status item takes 8 bytes: short device, short subsystem, int error
                    // code.
                    short device = input.readShort();
                    short subsystem = input.readShort();
                    int errorcode = input.readInt();
                    statusarray[istatus] = new DeviceStatusException(device, subsystem, errorcode);
                }
            }
    
            // The result size is read even on failure so the payload can be skipped and the stream
            // stays aligned.
            int resultsize = input.readInt();
    
            if (statusarray != null)
            {
                /* The function call was not deemed to be successful.  Throw away the
                 * bytes, which may optionally contain diagnostic data, and throw
                 * an exception.
                 */
                input.skipBytes(resultsize);
                throw new DeviceStatusArrayException(statusarray);
            }
    
            return resultsize;
        }
        catch (IOException exIO)
        {
            /* Wrap the low-level Java networking error in a more descriptive exception. */
            throw new ConnectionException(exIO);
        }
    }


    /** Server command used to enumerate the attached devices.
     * 
     * @return Array of device IDs returned by the server.
     * @throws RTException              Thrown if the server reports an error.
     * @see #setDeviceOptions(RTNetClientOutputDeviceOptions)
     */
    public int[] enumerateDevices()
        throws RTException
    {
        /* The answer to this is an array of device IDs. */
        RTNetClientInputUShortArray deviceID =
            new RTNetClientInputUShortArray();
        sendCommand(CODANET_DEVICESENUMERATE, deviceID);
        
        return deviceID.getArray();
    }    
    
    /** Server command used to enumerate the device configuration subsystem.
     *
     * The server returns a list of hardware configurations.
     * 
     * @return Array of <code>HWConfig</code> instances.
     * @throws RTException              Thrown if the server reports an error.
     * @see HWConfig
     * @see #getRunningHWConfig() getRunningHWConfig
     */
    public HWConfig[] enumerateHWConfig()
        throws RTException
    {
        RTNetClientInputHWConfig config =
            new RTNetClientInputHWConfig();
        sendCommand(CODANET_HWCONFIGENUMERATE, config);
        
        return config.getHWConfig();
    }    

    /** Server command used to get enabled state of devices for a configuration.
     * 
     * @param addresshandle             Address handle of the configuration
     * @return Current enabled state of all available devices.
     * @throws RTException              Thrown if the server reports an error.
     */
    public HWConfigDeviceEnable[] getHWConfigDeviceEnable(int addresshandle)
        throws RTException
    {
        RTNetClientInputDeviceEnable opt =
            new RTNetClientInputDeviceEnable();
        // The configuration handle is sent as the request payload and the reply is the per-device
        // enabled list.
        sendCommand(CODANET_HWCONFIGGETDEVICEENABLE,
                    new RTNetClientOutputInt(addresshandle),
                    opt);
        
        return opt.getOpt();
    }
    
    /** Fetch the currently configured configuration.
     *
     * This provides the handle value that is matched by the <code>ConfigAddress</code> field
     * of an instance of the <code>HWConfig</code> type.
     * 
     * @return  Value of <code>configAddress</code> field of <code>HWConfig</code> object.
     * @see HWConfig
     * @see #enumerateHWConfig() enumerateHWConfig
     */
    public int getRunningHWConfig()
        throws RTException
    {
        RTNetClientInputInt configaddress = new RTNetClientInputInt();
        sendCommand(CODANET_GETRUNNINGHWCONFIG, configaddress);
        return  configaddress.getValue();
    }    
    
    /** Server command used to start the entire system.
     * 
     * @param config                    Hardware configuration handle to start with
     * @throws RTException              This command can throw device open exceptions.
     * @see #stopSystem()
     * @see #enumerateDevices()
     * @see #setDeviceOptions(RTNetClientOutputDeviceOptions)
     */
    public void startSystem(int config)
        throws RTException
    {
        sendCommand(CODANET_STARTUP, new RTNetClientOutputInt(config));
    }

    /** Server command used to stop the entire system.
     *
     * If <code>startSystem</code> has been called prior to this, the running system
     * will be stopped. 
     * 
     * @throws RTException              This command can throw errors from the shutdown
     * procedure.
     * @see #startSystem
     */
    public void stopSystem()
        throws RTException
    {
        sendCommand(CODANET_SHUTDOWN);
    }

    /**
     * Prepares the system for continuous or single shot acquisition.
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #enumerateDevices()
     * @see #startSystem(int) startSystem
     */
    public void prepareForAcq()
        throws RTException
    {
        sendCommand(CODANET_ACQPREPARE);
    }

    /**
     * Performs a single shot acquisition.
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #enumerateDevices()
     * @see #startSystem(int) startSystem
     * @see #prepareForAcq prepareForAcq
     */
    public void doSingleShotAcq()
        throws RTException
    {
        sendCommand(CODANET_ACQSINGLESHOT);
    }
    
    /**
     * Starts acquisition in continuous mode.
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #enumerateDevices()
     * @see #startSystem(int) startSystem
     * @see #prepareForAcq prepareForAcq
     */
    public void startAcqContinuous()
        throws RTException
    {
        sendCommand(CODANET_ACQCONTINUOUS);
    }

    /**
     * Starts acquisition in buffered continuous mode.
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #enumerateDevices()
     * @see #startSystem(int) startSystem
     * @see #prepareForAcq prepareForAcq
     */
    public void startAcqContinuousBuffered()
        throws RTException
    {
        sendCommand(CODANET_ACQCONTINUOUSBUFFERED);
    }
    
    /**
     * Stops acquisition. 
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #stopSystem() stopSystem
     */
    public void stopAcq()
        throws RTException
    {
        sendCommand(CODANET_ACQSTOP);
    }
    
    
    /**
     * Converts device to buffered monitor mode
     * 
     * 
     * @throws RTException              Thrown if the server reports an error.
     * @see #startAcqContinuousBuffered startAcqContinuousBuffered
     */
    public void monitorAcqBuffer()
        throws RTException
    {
        sendCommand(CODANET_ACQBUFFERMONITOR);
    }
    

    /** Gets the number of packets of the current buffered acquisition. 
     * 
     * @param deviceID The Device to get # of packets in the acq buffer.
     * @see #startAcqContinuousBuffered startAcqContinuousBuffered
     * @return The number of packets in the buffered acq that are valid to be called, 0 to NumPackets -1
     */
    public int getAcqBufferNumPackets(int deviceID)
        throws RTException
    {
        // Two entries are sent: the device ID and a trailing zero.
        int sendbuf[] = new int[2];
        sendbuf[0] = deviceID;
        
        RTNetClientInputInt numpackets = new RTNetClientInputInt();
        sendCommand(CODANET_ACQBUFFERNUMPACKETS,
                    new RTNetClientOutputUShortArray(sendbuf),
                    numpackets);
        return numpackets.getValue();
    }
    
    /** Request data packet from the server.  
     * <em>getAcqBufferNumPackets</em> must have been called prior to this request.
     * 
     * @param deviceID       Device ID of which to request data
     * @param packetindex   Packet to request (0 to NumPackets -1), must have a 
     * getAcqBufferNumPackets call on this device prior or this will fail.
     */
    public void requestAcqBufferPacket(int deviceID, int packetindex)
        throws RTException
    {
        sendCommand(CODANET_ACQBUFFERREQUESTPACKET,
                    new RTNetClientOutputPacketRequest(deviceID, packetindex));
    }
    

    /** Create a data streaming UDP endpoint and inform remote server to start.
     * 
     * @param port                      UDP port number on which to receive streamed signal data packets.
     * @param timeout                   Reception timeout value measured in milliseconds.  
     * @return Instance of a stream that can be read using <code>RTDataStream#receivePacket receivePacket</code>.
     */
    public RTDataStream createDataStream(int port, int timeout)
        throws RTException
    {
        // The UDP socket is bound before the server is told, so early packets are not lost.
        RTDataStream stream = new RTDataStream(port, timeout);

        /* Tell the server the local address and port to stream to. */
        InetAddress addr = RTDataStream.getInputAddress();
        try
        {
            sendCommand(CODANET_DATASTREAM_ADD,
                        new RTNetClientOutputStreamSocket(addr, port));
        }
        catch (RTException e)
        {
            // If the server refuses, the local port is released before the error is rethrown.
            stream.close();
            throw e;
        }
        
        return stream;
    }
    
    /** Closes a local data stream instance.
     * 
     * The close also results in the corresponding UDP port being unbound.
     * 
     * @param stream                    Instance of <code>RTDataStream</code> used with a prior successful
     * <code>createDataStream</code> call.
     * @see #createDataStream(int, int) createDataStream
     */
    public void closeDataStream(RTDataStream stream)
    {
        // A null stream throws NullPointerException.
        stream.close();
    }

    
    /**
     * Reports if an acquisition is currently processing
     * @return Returns true if an acquisition is currently active.
     */
    public boolean isAcqInProgress()
        throws RTException
    {
        RTNetClientInputInt prog = new RTNetClientInputInt();
        sendCommand(CODANET_ACQINPROGRESS, prog);
        if (prog.getValue() != 0)
            return true;
        else
            return false;
    }

    /** Changes the configurable properties for a device.
     * 
     * @param opt                       Instance of class <em>RTNetClientOutputDeviceOptions</em> describing the
     * values to be set.
     */
    protected void setDeviceOptions(RTNetClientOutputDeviceOptions opt)
        throws RTException
    {
        sendCommand(CODANET_SETDEVICEOPTIONS, opt);
    }

    /** Fetches device info from the server.
     * 
     * @param info                      Instance of class <em>RTNetClientInputDeviceInfo</em> that
     * is first populated with the <em>deviceID</em> and <em>requestID</em> fields.
     */
    protected void getDeviceInfo(RTNetClientInputDeviceInfo info)
        throws RTException
    {
        sendCommand(CODANET_GETDEVICEINFO,
                    new RTNetClientOutputInfoRequest(
                        info.getDeviceID(),
                        info.getRequestID()),
                    info);
    }


    /** Gets the device tick for a subsystem
     * 
     * @param deviceID Device Id of subsystem
     * @see #enumerateDevices() enumerateDevices
     * @return Time value in seconds for one device tick
     */
    public float getDeviceTickSeconds(int deviceID) throws RTException
    {
        // Two entries are sent: the device ID and a trailing zero, as in getAcqBufferNumPackets.
        int sendbuf[] = new int[2];
        sendbuf[0] = deviceID;
        
        RTNetClientInputFloat tickseconds = new RTNetClientInputFloat();
        sendCommand(CODANET_DEVICETICKSECONDS,
                    new RTNetClientOutputUShortArray(sendbuf),
                    tickseconds);
        return tickseconds.getValue();
    }
    
    
    /**
     * Sets the maximum number of ticks to integrate for a subsystem
     * 
     * @param deviceID of subsystem to set max tick
     * @param maxticks max amount of ticks to integrate for
     */
    public void setAcqMaxTicks(int deviceID, int maxticks)
        throws RTException
        {
        sendCommand(CODANET_ACQSETMAXTICKS,
                new RTNetClientOutputMaxTicks(deviceID, maxticks));
        }
    
    /**
     * Gets the maximum number of ticks to integrate for a subsystem
     * 
     * @param deviceID of subsystem to get max tick
     * @return max ticks
     */
    public int getAcqMaxTicks(int deviceID)
        throws RTException
    {
        // Same two-entry request layout as getDeviceTickSeconds.
        int sendbuf[] = new int[2];
        sendbuf[0] = deviceID;
        
        RTNetClientInputInt maxticks = new RTNetClientInputInt();
        sendCommand(CODANET_ACQGETMAXTICKS,
                    new RTNetClientOutputUShortArray(sendbuf),
                    maxticks);
        return maxticks.getValue();
    }
    
    
    /** Server command used to determine the server version.
     * 
     * @return <code>Version</code> of the server
     */
    public Version getServerVersion()
        throws RTException
    {
        RTNetClientInputVersion input = new RTNetClientInputVersion();

        sendCommand(CODANET_GETSERVERVERSION, input);
        
        return input.getVersion();
    }    
}
