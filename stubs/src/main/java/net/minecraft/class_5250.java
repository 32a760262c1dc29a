// Stand-in for Minecraft 1.21.1 net.minecraft.text.MutableText (intermediary class_5250): literal or translatable
// content, its formatting and appended siblings.
package net.minecraft;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

public class class_5250 implements class_2561 {
    private final String literal;
    private final String key;
    private final Object[] args;
    private final List<class_2561> siblings = new ArrayList<>();
    private final Set<class_124> formatting = EnumSet.noneOf(class_124.class);

    class_5250(String literal, String key, Object[] args) {
        this.literal = literal;
        this.key = key;
        this.args = args;
    }

    /** append(text) */
    public class_5250 method_10852(class_2561 text) {
        siblings.add(text);
        return this;
    }

    /** formatted(formatting) */
    public class_5250 method_27692(class_124 f) {
        formatting.add(f);
        return this;
    }

    /** formatted(formattings...) */
    public class_5250 method_27695(class_124... fs) {
        for (class_124 f : fs) formatting.add(f);
        return this;
    }

    @Override
    public class_5250 method_27661() {
        class_5250 copy = new class_5250(literal, key, args);
        copy.siblings.addAll(siblings);
        copy.formatting.addAll(formatting);
        return copy;
    }

    @Override
    public List<class_2561> method_10855() {
        // A read-only view, where the game returns its own modifiable list; add siblings through
        // append.
        return Collections.unmodifiableList(siblings);
    }

    private String ownString() {
        if (literal != null) return literal;
        String pattern = class_2477.method_10517().method_4679(key);
        if (args.length == 0) return pattern;
        Object[] shown = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            shown[i] = args[i] instanceof class_2561 t ? t.getString() : String.valueOf(args[i]);
        }
        try {
            return String.format(pattern.replace("%s", "%s"), shown);
        } catch (java.util.IllegalFormatException e) {
            return pattern;
        }
    }

    @Override
    public String getString() {
        StringBuilder sb = new StringBuilder(ownString());
        for (class_2561 s : siblings) sb.append(s.getString());
        return sb.toString();
    }

    @Override
    public String toString() {
        return getString();
    }
}
