package com.norvalio.rtnet;

/** Generic exception thrown from the RTNetClient library.
 * 
 * This exception indicates that an error has taken place in the communication with the
 * Real-Time server. Exceptions thrown by the low level Java stack are embedded in this exception.
 * 
 * @see RTNetClient
 */
public class RTException extends Exception
{
    public RTException(String message) { super(message); }
    public RTException(Exception cause) { super(cause); }
    public RTException(String message, Exception cause) { super(message, cause); }
}
