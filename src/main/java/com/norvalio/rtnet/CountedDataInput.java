package com.norvalio.rtnet;

import java.io.DataInput;
import java.io.IOException;

/**
 * An implementation of the DataInput interface that records how many bytes have
 * been read from the underlying DataInput stream.
 */
public class CountedDataInput implements DataInput {
  /**
   * The underlying DataInput stream.
   */
  DataInput stream;
  
  /**
   * The number of bytes read.
   */ 
  int byteCount = 0;
 
  /**
   * Creates a CountedDataInput stream that counts how many bytes have been
   * read from it.
   *
   * @param stream  the DataInput stream to be counted
   */
  CountedDataInput(DataInput stream) {
    this.stream = stream;
  }

  /**
   * Returns the number of bytes that have been read from this CountedDataInput 
   * stream.
   *
   * @return the number of bytes read
   */
  public int getByteCount() {
    return byteCount;
  }
  
  /**
   * Resets the number of bytes that have been read from this CountedDataInput 
   * stream to zero.
   */
  public void resetByteCount() {
    byteCount = 0;
  }
  
  /**
   * Reads a 32-bit integer from this stream.
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public int readInt() throws IOException {
    // The count is added before the read, so a read that throws still leaves the count raised by
    // the full width.
    byteCount += 4;
    return stream.readInt();
  }
  
  /**
   * Reads a 32-bit floating point value from this stream; the value is 
   * represented in IEEE 754 floating point single format. 
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public float readFloat() throws IOException {
    byteCount += 4;
    return stream.readFloat();
  }
  
  /**
   * Reads a boolean from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public boolean readBoolean() throws IOException {
    byteCount += 1;
    return stream.readBoolean();
  }
  
  /**
   * Reads a signed byte from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public byte readByte() throws IOException {
    byteCount += 1;
    return stream.readByte();
  }

  /**
   * Reads a character from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public char readChar() throws IOException {
    byteCount += 2;
    return stream.readChar();
  }
  
  /**
   * Reads a 64-bit floating point value from this stream; the value is 
   * represented in IEEE 754 floating point double format.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public double readDouble() throws IOException {
    byteCount += 8;
    return stream.readDouble();
  }
  
  /**
   * Reads an array of bytes from this stream, blocking until <code>b.length</code>
   * bytes have been read.
   *
   * @param b  an array of bytes to receive the data
   * @exception  IOException  if an I/O error occurs.
   */
  public void readFully(byte b[]) throws IOException {
    // Here the count is added only after a successful read, unlike the single-value reads above.
    stream.readFully(b);
    byteCount += b.length;
  }
  
  /**
   * Reads <code>len</code> bytes, starting at <code>off</code> within the 
   * array <code>b</code>, from this stream. 
   * 
   * @param b  an array of bytes to receive the data
   * @param off  starting offset within <code>b</code>
   * @param len  number of bytes to read
   * @exception  IOException  if an I/O error occurs.
   */
  public void readFully(byte b[], int off, int len) throws IOException {
    stream.readFully(b, off, len);
    byteCount += len;
  }
  
  /**
   * Reads a 64-bit integer from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public long readLong() throws IOException {
    byteCount += 8;
    return stream.readLong();
  }
  
  /**
   * Reads a 16-bit integer from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public short readShort() throws IOException {
    byteCount += 2;
    return stream.readShort();
  }
  
  /**
   * Reads an unsigned byte from this stream.
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public int readUnsignedByte() throws IOException {
    byteCount += 1;
    return stream.readUnsignedByte();
  }
  
  /**
   * Reads a 16-bit unsigned integer from this stream. 
   * 
   * @exception  IOException  if an I/O error occurs.
   */
  public int readUnsignedShort() throws IOException {
    byteCount += 2;
    return stream.readUnsignedShort();
  }

  /**
   * Skips n number of bytes.
   */
  public int skipBytes(int n) throws IOException {
    // Only the bytes actually skipped are counted, which may be fewer than n.
    int numSkipped = stream.skipBytes(n);
    byteCount += numSkipped;
    return numSkipped;
  }
  
  /**
   * Reads a line of text from this stream.
   * readLine not supported.
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public String readLine() throws IOException {
    throw new IOException("readLine not supported");
  }
  
  /**
   * Reads a string from this stream.
   * readUTF not supported.
   *
   * @exception  IOException  if an I/O error occurs.
   */
  public String readUTF() throws IOException {
    throw new IOException("readUTF not supported");
  }
  
  /**
   * Reads a field of fixedLength UTF-16 chars, stopping at the first NUL. The whole field is
   * consumed, so the next read begins after it.
   */
  public String readFixedLengthString( int fixedLength ) throws IOException {
	  int numCharsRead = 0;
	  String str = "";
	  char ch = 0;
	  // The counter is incremented even when the loop stops on the length test. With fixedLength 4
	  // and no NUL, numCharsRead ends at 5 and the skip below is -2 bytes. With a NUL at position
	  // 1, it ends at 2 and 4 bytes are skipped.
	  while( (numCharsRead++ < fixedLength) && ((ch = readChar()) != 0 )  ) {
		  str += ch;
	  }
	  
	  //skip the remaining chars of the fixed-length field
	  skipBytes( 2 * (fixedLength - numCharsRead) );
	  
	  return str;
  }
	  
}
