package com.privivik.android.sdk.scs.ai.asr;

/**
 * Types of connection to recognition engine.
 */
public enum ConnectionType {
	LOCAL(1),

	NETWORK(2);

	/**
	 * Holds type value
	 */
	private final int type;

	ConnectionType(int type) {
		this.type = type;
	}

	/**
	 * Get type value
	 * @return type value
	 */
	public int getTypeInt() {
		// Returns the explicit value, not ordinal(), so reordering constants won't change it.
		return type;
	}
}
