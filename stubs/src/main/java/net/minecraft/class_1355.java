// Stand-in for Minecraft 1.21.1 net.minecraft.entity.ai.goal.GoalSelector (intermediary class_1355): runs the goals of
// a mob by priority; a goal starts when it can and every control it needs is free or held by a goal of a lower
// priority (a higher number) that may stop.
package net.minecraft;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class class_1355 {
    private static final class Entry {
        final int priority;
        final class_1352 goal;
        boolean running;

        Entry(int priority, class_1352 goal) {
            this.priority = priority;
            this.goal = goal;
        }
    }

    private final List<Entry> goals = new ArrayList<>();
    private final Map<class_1352.class_4134, Entry> held = new EnumMap<>(class_1352.class_4134.class);

    /** add(priority, goal) */
    public void method_6277(int priority, class_1352 goal) {
        // Goals stay sorted by priority, ties in insertion order; Minecraft keeps plain insertion
        // order, which can change which goal starts first.
        int i = 0;
        while (i < goals.size() && goals.get(i).priority <= priority) i++;
        goals.add(i, new Entry(priority, goal));
    }

    /** tick: stops goals that should not continue, starts the goals that can, then ticks the running ones */
    public void method_6275() {
        for (Entry e : goals) {
            if (e.running && (!e.goal.method_6266())) stop(e);
        }
        held.entrySet().removeIf(h -> !h.getValue().running);
        for (Entry e : goals) {
            if (e.running || !canReplaceAll(e) || !e.goal.method_6264()) continue;
            for (class_1352.class_4134 c : e.goal.method_6271()) {
                Entry other = held.get(c);
                if (other != null && other != e) stop(other);
                held.put(c, e);
            }
            e.running = true;
            e.goal.method_6269();
        }
        method_34280(true);
    }

    private boolean canReplaceAll(Entry e) {
        for (class_1352.class_4134 c : e.goal.method_6271()) {
            Entry other = held.get(c);
            if (other != null && other.running && (other.priority <= e.priority || !other.goal.method_6267())) return false;
        }
        return true;
    }

    private void stop(Entry e) {
        e.running = false;
        e.goal.method_6270();
        held.values().removeIf(h -> h == e);
    }

    /** tickGoals(tickAll) */
    public void method_34280(boolean tickAll) {
        for (Entry e : new ArrayList<>(goals)) {
            if (e.running && (tickAll || e.goal.method_38846())) e.goal.method_6268();
        }
    }
}
