/*
 * Keeps an ordered list of recognized word entries for one handwriting line, tagged with the line
 * type at construction, and builds the line's text by joining each word's text with single spaces.
 * The getter returns the live internal list, so changes made through it show up in getText.
 */
package com.privivik.android.sdk.pen.recogengine.hwrdata;

import android.util.Log;

import java.util.ArrayList;

public class SpenHwrLineData extends SpenHwrData {
    private static final String TAG = "DrawHwrLineData";
    private ArrayList<SpenHwrWordData> mWordDataList = new ArrayList<>();

    public SpenHwrLineData() {
        this.mType = SpenHwrDataType.HWR_DATA_TYPE_LINE;
    }

    public void add(SpenHwrWordData wordData) {
        this.mWordDataList.add(wordData);
    }

    public void clear() {
        this.mWordDataList.clear();
    }

    public final String getText() {
        StringBuilder wordSb = new StringBuilder();
        for (int i = 0; i < this.mWordDataList.size(); ++i) {
            wordSb.append(this.mWordDataList.get(i).getText());
            // Adds a space only between words, so there is no trailing space, and an empty list
            // yields an empty string.
            if (i + 1 < this.mWordDataList.size()) {
                wordSb.append(" ");
            }
        }
        return wordSb.toString();
    }

    public ArrayList<SpenHwrWordData> getWordDataList() {
        return this.mWordDataList;
    }

    public void setWordData(ArrayList<SpenHwrWordData> wordDataList) {
        // Copying before the clear keeps the loop working when the caller passes this object's own
        // list from getWordDataList.
        wordDataList = new ArrayList<>(wordDataList);
        this.mWordDataList.clear();
        String logStr = new String();
        for (int i = 0; i < wordDataList.size(); ++i) {
            this.mWordDataList.add(wordDataList.get(i));
            // Unlike getText, this log string ends with a trailing space.
            logStr = logStr + wordDataList.get(i).getText() + " ";
        }

        Log.d(TAG, String.format("%s::setWordData [%s]", TAG, logStr));
    }
}
