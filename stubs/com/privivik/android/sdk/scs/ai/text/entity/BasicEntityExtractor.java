// Stands in for the AI services SDK's BasicEntityExtractor: finds web addresses in text.
package com.privivik.android.sdk.scs.ai.text.entity;

import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;

public class BasicEntityExtractor {
    public enum EntityType {
        URL
    }

    public List<BasicEntity> extract(String text, String languageCode, String countryCode, Set<EntityType> types) {
        ArrayList<BasicEntity> found = new ArrayList<>();
        if (text != null && types != null && types.contains(EntityType.URL)) {
            Matcher m = Patterns.WEB_URL.matcher(text);
            while (m.find()) {
                found.add(new BasicEntity(m.group(), m.start(), m.end()));
            }
        }
        return found;
    }
}
