/*
 * Captures one XML element of the NLG resource: its first attribute value is the Welnetix NLG id,
 * and the remaining values are kept in order and read later in groups of three as screen params.
 */
package app.gartetix;

import android.content.res.XmlResourceParser;

import java.util.ArrayList;

public final class NlgEntry {
    public final String nlgId;
    public final ArrayList values = new ArrayList();

    public NlgEntry(XmlResourceParser xmlResourceParser) {
        this.nlgId = xmlResourceParser.getAttributeValue(0);
        int attributeCount = xmlResourceParser.getAttributeCount();
        for (int i = 1; i < attributeCount; i++) {
            this.values.add(xmlResourceParser.getAttributeValue(i));
        }
    }
}
