/*
 * Turns a recorded timelapse's metadata into display strings: its title, its duration formatted
 * from whole seconds, and its file size in KB or MB. A null source leaves every field null, and a
 * missing file gives an empty size string.
 */
package com.talriren.pen.ui.drawing.activity.propainting.common;

import app.drawing.export.ImageLoaderThread;
import app.util.Utils2;
import raltatia.jvm.internal.m_2;

import java.io.File;

public final class TimelapsePreviewInfo {
   public String title;
   public String duration;
   public String fileSize;
   
   public TimelapsePreviewInfo(ImageLoaderThread info) {
      if (info != null) {
         this.title = info.title;
         long millis = info.durationMillis;
         // Dividing by 1000 drops the sub-second part, so 61500 ms is formatted from 61 seconds.
         String timeStr = Utils2.transMillisToTimeFormatForTimelapsePreview(millis / 1000L);
         Utils2.requireNotNullMessage(timeStr, "transMillisToTimeFormatForTimelapsePreview(...)");
         this.duration = timeStr;
         File timelapseFile = info.file;
         String size = "";
         if (timelapseFile != null) {
            // For example, 1536 bytes gives 1.5 KB and stays in the KB branch, while 3145728 bytes
            // gives 3072 KB and takes the MB branch with 3.0. Either value is then multiplied by
            // 100, passed through m_2.q1 and divided by 100.
            double fileSizeKb = timelapseFile.length() / 1024.0;
            if (fileSizeKb < 1024.0D) {
               double result0 = m_2.q1(fileSizeKb * 100.0) / 100.0;
               StringBuilder d0 = new StringBuilder();
               d0.append(result0);
               d0.append(" KB");
               size = d0.toString();
            } else {
               double result = m_2.q1(fileSizeKb / 1024.0 * 100.0) / 100.0;
               StringBuilder d1 = new StringBuilder();
               d1.append(result);
               d1.append(" MB");
               size = d1.toString();
            }
         } 
         this.fileSize = size;
      } 
   }
}
