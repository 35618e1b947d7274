/*
 * Declares acquire and release of a Dvfs lock, with an optional timeout, plus setting its value
 * and querying supported and approximate frequencies for a value.
 */
package com.privivik.android.spen.libinterface;

public interface DvfsManagerInterface {
	public void acquire() throws Exception;
	public void acquire(int timeout) throws Exception;
	public void release() throws Exception;
	public void setDvfsValue(int beamGoValue) throws Exception;
	public int getApproximateFrequency(int beamGoValue) throws Exception;
	public int[] getSupportedFrequency() throws Exception;
}
