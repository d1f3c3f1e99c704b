package com.norvalio.rtnet;

/** Specifies a <code>HWConfig</code> device and state of 'enabled'.
 * 
 * @see RTNetClient#getHWConfigDeviceEnable(int)
 */
public class HWConfigDeviceEnable
{
    /**
     * The device ID is held as a long so setDevice can take a long, but getDevice narrows it back
     * to int, dropping the high 32 bits.
     */
    long device;
    boolean enable;
    
    /** Constructor.
     * 
     * @param device Device ID
     * @param enable Enabled flag
     */
    public HWConfigDeviceEnable(int device, boolean enable)
    {
        this.device = device;
        this.enable = enable;
    }

    public int getDevice() { return (int)device; }
    public boolean isEnabled() { return enable; }

    /** Enable or disable device.
     * 
     * @param enable
     *              State of the Enable flag for the device
     */
    public void setEnabled(boolean enable) { this.enable = enable; }

    /* Set the device ID. */
    public void setDevice(long deviceID) { this.device = deviceID; }
}
