// Stand-in for Minecraft 1.21.1 net.minecraft.client.font.TextRenderer (intermediary class_327): every glyph is 6
// pixels wide and a line 9 high.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_327 {
    public static final int GLYPH_WIDTH = 6;

    /** getWidth(string) */
    public int method_1727(String text) {
        return text == null ? 0 : text.length() * GLYPH_WIDTH;
    }

    /** getWidth(ordered) */
    public int method_30880(class_5481 text) {
        return method_1727(text.asString());
    }

    /** trimToWidth */
    public String method_27523(String text, int width) {
        int n = Math.max(0, Math.min(text.length(), width / GLYPH_WIDTH));
        return text.substring(0, n);
    }

    /** wrapLines(text, width): breaks at spaces, and inside words longer than a line */
    public List<class_5481> method_1728(class_5348 text, int width) {
        List<class_5481> lines = new ArrayList<>();
        int perLine = Math.max(1, width / GLYPH_WIDTH);
        // Styles are lost, since each line is plain text, unlike Minecraft, which keeps them.
        for (String paragraph : text.getString().split("\n", -1)) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ", -1)) {
                while (word.length() > perLine) {
                    if (line.length() > 0) {
                        String done = line.toString();
                        lines.add(() -> done);
                        line.setLength(0);
                    }
                    String part = word.substring(0, perLine);
                    lines.add(() -> part);
                    word = word.substring(perLine);
                }
                int needed = line.length() == 0 ? word.length() : line.length() + 1 + word.length();
                if (needed > perLine && line.length() > 0) {
                    String done = line.toString();
                    lines.add(() -> done);
                    line.setLength(0);
                }
                if (line.length() > 0) line.append(' ');
                line.append(word);
            }
            String last = line.toString();
            lines.add(() -> last);
        }
        return lines;
    }
}
