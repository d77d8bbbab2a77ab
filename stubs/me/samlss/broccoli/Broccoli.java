// Stand-in for Broccoli (me.samlss.broccoli): only the members this app calls.
package me.samlss.broccoli;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

/** Placeholders: show() gives each view its placeholder as background, removeAllPlaceholders() restores and forgets them. */
public class Broccoli {
    private final Map<View, PlaceholderParameter> placeholders = new LinkedHashMap<>();
    // each shown view's own background
    private final Map<View, Drawable> originals = new LinkedHashMap<>();

    public Broccoli addPlaceholder(PlaceholderParameter parameter) {
        if (parameter != null && parameter.view != null) placeholders.put(parameter.view, parameter);
        return this;
    }

    public void removeAllPlaceholders() {
        for (Map.Entry<View, Drawable> e : originals.entrySet()) {
            e.getKey().setBackground(e.getValue());
        }
        originals.clear();
        placeholders.clear();
    }

    public void show() {
        for (PlaceholderParameter p : placeholders.values()) {
            if (!originals.containsKey(p.view)) originals.put(p.view, p.view.getBackground());
            p.view.setBackground(p.drawable);
        }
    }
}
