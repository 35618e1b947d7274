// Stands in for the voice assistant SDK's ParamFilling.
package com.privivik.android.sdk.welnetix.data;

public class ParamFilling {
}
