package com.privivik.android.sdk.scs.ai;

public final class R{

   private R(){
   	/**default constructor*/
   }
}
