package com.norvalio.rtnet;

/** An extended client class for handling force.
 * 
 * Can pass force plate configuration structures to a server.
 */
public class RTNetClientExtensionAMTIAnalog extends RTNetClient
{
    /** Device ID of force device. */
    public final static int DEVICEID_AMTIANALOG = 7;

    /** The configuration option ID that is used by the AMTI-Analog configurator. */
    public final static int CODANET_HWCONFIGOPTIONID_AMTIANALOG = 7001;
    
    /** Constructor that creates an extended client instance.
     * 
     * The constructor copies the contents of an existing client instance and shares its connection.
     * 
     * @param base  Existing client
     */
    public RTNetClientExtensionAMTIAnalog(RTNetClient base)
    {
        // Shares the base client's connection; no new socket is opened.
        super(base);
    }

    /** Fetches and returns force plate configuration data from the server.
     * 
     * @see #setHWConfigOptions
     */
    public ForcePlateConfig[]
    getHWConfigOptions (int addresshandle)
        throws RTException
    {
        RTNetClientInputHWConfigOptionsForce
            inputConfig = new RTNetClientInputHWConfigOptionsForce();
        // The request names the AMTI-Analog device and option IDs so the server returns force
        // plate data for the given configuration.
        sendCommand(CODANET_HWCONFIGGETOPTIONS,
                    new RTNetClientOutputHWConfigOptionsRequest(
                        DEVICEID_AMTIANALOG,
                        CODANET_HWCONFIGOPTIONID_AMTIANALOG,
                        addresshandle),
                    inputConfig);

        return inputConfig.getConfig();
    }

    /** Sets the force plate {@link #DEVICEID_AMTIANALOG configuration options}.
     * 
     * @param outputOptions             Array of force plate configurations.
     * 
     * @see #getHWConfigOptions
     */
    public void setHWConfigOptions (int configaddresshandle, ForcePlateConfig[] outputOptions)
        throws RTException
    {
        RTNetClientOutputHWConfigOptionsForce dataoutput =
            new RTNetClientOutputHWConfigOptionsForce(
                DEVICEID_AMTIANALOG,
                CODANET_HWCONFIGOPTIONID_AMTIANALOG,
                configaddresshandle,
                outputOptions);
        // The option IDs come from this class's constants, so callers pass only the configuration
        // handle and plates.
        sendCommand(CODANET_HWCONFIGSETOPTIONS, dataoutput);
    }
}
