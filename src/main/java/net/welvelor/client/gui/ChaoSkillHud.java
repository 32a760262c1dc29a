/*
 * Animates experience changes as a HUD bar at the top centre of the screen, one queued feed at a
 * time. trigger and triggerDual queue int arrays of five or ten values, and beginHeadAnimation
 * copies the head entry into static fields as cumulative totals. render, called per frame, drives
 * a wall-clock phase machine (INTRO, FILL, HOLD, OUTRO) and draws either one row or a gain and
 * drain pair. When more feeds wait behind the head, the intro, hold and outro are shortened or
 * skipped so the queue drains quickly.
 */
package net.welvelor.client.gui;

import java.util.ArrayDeque;
import java.util.Queue;

import net.welvelor.entity.ChaoEntity;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_310;
import net.minecraft.class_332;

import org.jetbrains.annotations.Nullable;

@Environment(EnvType.CLIENT)
public class ChaoSkillHud {

    private static final int BAR_WIDTH = 200;
    private static final int BAR_HEIGHT = 8;
    private static final int TOP_MARGIN = 8;
    private static final int PANEL_PADDING = 10;
    // Tall enough for one row (header + bar). When gain and drain show together, two
    // rows stack with a small gap between (see drawDualFrame).
    private static final int ROW_PANEL_H = 28;
    private static final int STACK_GAP = 6;
    private static final int BAR_BG = 0xFF0A0A20;
    private static final int BAR_FILL_GAIN = 0xFF2266FF;
    private static final int BAR_FILL_DRAIN = 0xFFE07050;
    private static final int BAR_BORDER = 0xFF112244;
    private static final int PANEL_BG = 0xCC101830;
    private static final int TEXT_WHITE = 0xFFFFFFFF;
    private static final int TEXT_LEVEL = 0xFFAABBDD;
    private static final int TEXT_MUTED = 0xFF8899AA;

    /**
     * The head entry is the one on screen and is removed only when its animation ends, so size() >
     * 1 means other feeds are waiting.
     */
    private static final Queue<int[]> queue = new ArrayDeque<>();
    /**
     * While this is true, new triggers only queue; a feed starts immediately only when nothing is
     * showing.
     */
    private static boolean active = false;
    private static boolean dualMode = false;

    // Single-skill state
    private static String skillName = "";
    /**
     * Totals are cumulative across all levels, so a level-up animates as one continuous run.
     */
    private static int startTotalExp;
    private static int endTotalExp;

    // Dual-skill (gain + drain) state. Unused when dualMode == false; populated when
    // the entry at the head of the queue has length 10 (see triggerDual).
    private static String gainSkillName = "";
    private static int gainStartTotal;
    private static int gainEndTotal;
    private static String drainSkillName = "";
    private static int drainStartTotal;
    private static int drainEndTotal;

    @Environment(EnvType.CLIENT)
    private enum HudPhase { INTRO, FILL, HOLD, OUTRO }

    private static HudPhase phase = HudPhase.INTRO;
    /**
     * Wall-clock start of the current phase, in milliseconds.
     */
    private static long phaseStartMs;
    private static long fillDurationMs;
    private static final long HOLD_MS = 1_200L;
    private static final long CHAINED_HOLD_MS = 140L;

    private static final long INTRO_FADE_MS = 160L;
    private static final long OUTRO_FADE_MS = 160L;

    /**
     * Queues a five-value feed: skill index, old level and exp, then new level and exp.
     */
    public static void trigger(int skillIdx, int oldLevel, int oldExp, int newLevel, int newExp) {
        queue.offer(new int[] { skillIdx, oldLevel, oldExp, newLevel, newExp });
        if (!active) {
            beginHeadAnimation(false);
        }
    }

    /**
     * Queue a paired gain + drain feed. Both skill rows animate at the same time; the
     * fill duration is anchored to the larger of the two so they land together.
     */
    public static void triggerDual(int gainSkillIdx, int gainOldL, int gainOldE, int gainNewL, int gainNewE,
                                   int drainSkillIdx, int drainOldL, int drainOldE, int drainNewL, int drainNewE) {
        queue.offer(new int[] {
                gainSkillIdx, gainOldL, gainOldE, gainNewL, gainNewE,
                drainSkillIdx, drainOldL, drainOldE, drainNewL, drainNewE
        });
        if (!active) {
            beginHeadAnimation(false);
        }
    }

    /**
     * Loads the head entry into the draw state. Chained feeds start in FILL so the bar keeps
     * moving without fading in again.
     */
    private static void beginHeadAnimation(boolean chainedFromPriorFeed) {
        int[] entry = queue.peek();
        if (entry == null) {
            active = false;
            return;
        }
        // Length ten marks a triggerDual entry; any other entry is read as a single feed.
        if (entry.length == 10) {
            dualMode = true;
            gainSkillName = nameForSkill(entry[0]);
            gainStartTotal = cumulativeExp(entry[1]) + entry[2];
            gainEndTotal = cumulativeExp(entry[3]) + entry[4];
            drainSkillName = nameForSkill(entry[5]);
            drainStartTotal = cumulativeExp(entry[6]) + entry[7];
            drainEndTotal = cumulativeExp(entry[8]) + entry[9];
            long dGain = fillDurationMsForTransition(entry[1], entry[2], entry[3], entry[4]);
            long dDrain = fillDurationMsForTransition(entry[6], entry[7], entry[8], entry[9]);
            // Both rows share the longer duration, so the smaller change fills more slowly and
            // both land together.
            fillDurationMs = Math.max(dGain, dDrain);
        } else {
            dualMode = false;
            skillName = nameForSkill(entry[0]);
            startTotalExp = cumulativeExp(entry[1]) + entry[2];
            endTotalExp = cumulativeExp(entry[3]) + entry[4];
            fillDurationMs = fillDurationMsForTransition(entry[1], entry[2], entry[3], entry[4]);
        }
        phase = chainedFromPriorFeed ? HudPhase.FILL : HudPhase.INTRO;
        phaseStartMs = System.currentTimeMillis();
        active = true;
    }

    private static String nameForSkill(int idx) {
        // Indexes outside SKILL_NAMES are shown as ???.
        return idx >= 0 && idx < ChaoEntity.SKILL_NAMES.length ? ChaoEntity.SKILL_NAMES[idx] : "???";
    }

    /**
     * A level change takes 1000 ms plus 400 ms per level, capped at 3000, so a two-level gain
     * takes 1800 ms. Otherwise it takes 400 ms plus 3 ms per exp point, capped at 2000, so 50 exp
     * takes 550 ms and 600 exp takes 2000.
     */
    private static long fillDurationMsForTransition(int oldL, int oldE, int newL, int newE) {
        int levelsDelta = newL - oldL;
        int expDelta = Math.abs(cumulativeExp(newL) + newE - (cumulativeExp(oldL) + oldE));
        if (levelsDelta != 0) {
            return Math.min(3_000L, 1_000L + Math.abs(levelsDelta) * 400L);
        }
        return Math.min(2_000L, Math.max(350L, 400L + expDelta * 3L));
    }

    /**
     * Pops the completed row from the front of the queue and starts the next feed, with
     * its intro, if one is waiting.
     */
    private static void finishCurrentAfterOutro() {
        queue.poll();
        if (queue.isEmpty()) {
            active = false;
        } else {
            beginHeadAnimation(false);
        }
    }

    /**
     * Pops the current feed and starts the next one directly in the FILL phase.
     */
    private static void advanceToNextChainedFeed() {
        queue.poll();
        if (queue.isEmpty()) {
            active = false;
        } else {
            beginHeadAnimation(true);
        }
    }

    /**
     * Total experience needed to reach level from zero, summing each lower level's requirement;
     * level 0 gives 0.
     */
    private static int cumulativeExp(int level) {
        int total = 0;
        for (int i = 0; i < level; i++) {
            total += ChaoEntity.getExpForLevel(i);
        }
        return total;
    }

    /**
     * Inverse of cumulativeExp: it climbs while the remainder covers the next requirement. If
     * every level needed 100, a total of 250 returns level 2 with 50 left. The climb stops at
     * MAX_LEVEL or at a requirement of zero or less, keeping the rest as the remainder.
     */
    private static int[] fromCumulative(int totalExp) {
        int level = 0;
        int remaining = totalExp;
        while (level < ChaoEntity.MAX_LEVEL) {
            int needed = ChaoEntity.getExpForLevel(level);
            if (needed <= 0 || remaining < needed) break;
            remaining -= needed;
            level++;
        }
        return new int[] { level, remaining };
    }

    /**
     * Phases advance and finished feeds leave the queue only here, so queued feeds progress only
     * while this is called.
     */
    public static void render(class_332 context) {
        // `while (active)` + `break` (instead of an early `return`) lets a HOLD/OUTRO advance loop
        // back to re-evaluate the newly-chained head feed in the same frame, so a chained feed's
        // first frame can't flash the previous feed's final state once.
        while (active) {
            long now = System.currentTimeMillis();
            long dt = now - phaseStartMs;

            switch (phase) {
                case INTRO -> {
                    // The intro fade is cut short when more feeds are already queued.
                    if (dt >= INTRO_FADE_MS || queue.size() > 1) {
                        phase = HudPhase.FILL;
                        phaseStartMs = now;
                        // Resetting dt makes this same frame draw the start of FILL instead of
                        // carrying over the intro's elapsed time.
                        dt = 0L;
                    }
                }
                case FILL -> {
                    if (dt >= fillDurationMs) {
                        phase = HudPhase.HOLD;
                        phaseStartMs = now;
                        dt = 0L;
                    }
                }
                case HOLD -> {
                    // With more feeds queued, hold only briefly and chain straight into the
                    // next one without the outro.
                    long needHold = queue.size() > 1 ? CHAINED_HOLD_MS : HOLD_MS;
                    if (dt >= needHold) {
                        if (queue.size() > 1) {
                            // continue re-enters the loop with the next feed already in FILL.
                            advanceToNextChainedFeed();
                            continue;
                        }
                        phase = HudPhase.OUTRO;
                        phaseStartMs = now;
                        dt = 0L;
                    }
                }
                case OUTRO -> {
                    // A feed queued during the fade cuts the outro short and chains at once.
                    if (queue.size() > 1) {
                        advanceToNextChainedFeed();
                        continue;
                    }
                    if (dt >= OUTRO_FADE_MS) {
                        // The next feed, if any, starts with its intro; otherwise active turns
                        // false and the loop exits without drawing.
                        finishCurrentAfterOutro();
                        continue;
                    }
                }
            }

            if (dualMode) {
                drawDualFrame(context, dt);
            } else {
                drawSingleFrame(context, dt);
            }
            // One draw per frame; the loop repeats only after a feed handoff.
            break;
        }
    }

    private static void drawSingleFrame(class_332 context, long phaseElapsed) {
        drawSkillRow(context, phaseElapsed, TOP_MARGIN,
                skillName, startTotalExp, endTotalExp, BAR_FILL_GAIN, null);
    }

    private static void drawDualFrame(class_332 context, long phaseElapsed) {
        int yTop = TOP_MARGIN;
        drawSkillRow(context, phaseElapsed, yTop,
                gainSkillName, gainStartTotal, gainEndTotal, BAR_FILL_GAIN, "+ ");
        // The second row sits below the first panel plus the gap: 8 + 28 + 6 = 42.
        int yBot = yTop + ROW_PANEL_H + STACK_GAP;
        drawSkillRow(context, phaseElapsed, yBot,
                drainSkillName, drainStartTotal, drainEndTotal, BAR_FILL_DRAIN, "− ");
    }

    /** One skill row anchored around one centered background panel. */
    private static void drawSkillRow(class_332 context, long phaseElapsed, int panelY,
                                     String baseName, int startTotal, int endTotal, int barFillRgb,
                                     @Nullable String labelPrefix) {
        // Alpha fades in during INTRO and fades out during OUTRO. The total eases from start to
        // end during FILL and holds at the end total during HOLD and OUTRO. It is then split back
        // into a level and a within-level progress.
        class_310 client = class_310.method_1551();
        if (client == null) return;

        int screenWidth = client.method_22683().method_4486();
        int currentTotal = startTotal;
        float alpha = 1f;
        switch (phase) {
            case INTRO -> {
                alpha = Math.min(1f, phaseElapsed / (float) INTRO_FADE_MS);
                currentTotal = startTotal;
            }
            case FILL -> {
                alpha = 1f;
                float fillT = fillDurationMs <= 0L ? 1f
                        : Math.min(1f, (float) phaseElapsed / fillDurationMs);
                // Cubic ease-out: halfway through the duration, 1 - 0.5^3 = 87.5% of the change is
                // shown, so the bar slows as it lands.
                float eased = 1f - (1f - fillT) * (1f - fillT) * (1f - fillT);
                // For a drain, endTotal is below startTotal, and the same formula counts down.
                currentTotal = startTotal + (int) ((endTotal - startTotal) * eased);
            }
            case HOLD -> {
                alpha = 1f;
                currentTotal = endTotal;
            }
            case OUTRO -> {
                alpha = Math.max(0f, 1f - (phaseElapsed / (float) OUTRO_FADE_MS));
                currentTotal = endTotal;
            }
        }

        int[] current = fromCumulative(currentTotal);
        int displayLevel = current[0];
        int displayExp = current[1];
        int needed = ChaoEntity.getExpForLevel(displayLevel);
        float barProgress;
        // At MAX_LEVEL or above the bar is full; a level whose requirement is not positive shows
        // empty.
        if (displayLevel >= ChaoEntity.MAX_LEVEL) {
            barProgress = 1f;
        } else if (needed > 0) {
            barProgress = (float) displayExp / needed;
        } else {
            barProgress = 0f;
        }

        // A fully faded row draws nothing.
        if (alpha <= 0f) return;

        // A 220-wide panel less 10 padding on each side leaves a 200-wide bar.
        int panelW = 220;
        int panelX = (screenWidth - panelW) / 2;

        context.method_25294(panelX, panelY, panelX + panelW, panelY + ROW_PANEL_H, withAlpha(PANEL_BG, alpha));

        String label = labelPrefix != null ? labelPrefix + baseName : baseName;
        // Prefixed rows (the dual pair) use muted name text.
        int nameColor = labelPrefix != null ? TEXT_MUTED : TEXT_WHITE;
        int textY = panelY + 3;
        // The text renderer draws an alpha below 4 as opaque.
        boolean textShown = (int) (0xFF * alpha) >= 4;
        if (textShown) context.method_25303(client.field_1772, label, panelX + PANEL_PADDING, textY, withAlpha(nameColor, alpha));

        String lvlStr = "Lv." + displayLevel;
        int lvlW = client.field_1772.method_1727(lvlStr);
        if (textShown) context.method_25303(client.field_1772, lvlStr,
                panelX + panelW - PANEL_PADDING - lvlW, textY, withAlpha(TEXT_LEVEL, alpha));

        int barX = panelX + PANEL_PADDING;
        // The bar sits 16 below the panel top and is 8 tall, ending at 24 within the 28-high
        // panel. The border drawn first extends one pixel past it on every side.
        int barY = panelY + 16;
        int barW = panelW - PANEL_PADDING * 2;
        context.method_25294(barX - 1, barY - 1, barX + barW + 1, barY + BAR_HEIGHT + 1, withAlpha(BAR_BORDER, alpha));
        context.method_25294(barX, barY, barX + barW, barY + BAR_HEIGHT, withAlpha(BAR_BG, alpha));

        // The fill width truncates, so progress below 1/200 draws no fill.
        int fillW = (int) (barW * barProgress);
        if (fillW > 0) {
            context.method_25294(barX, barY, barX + fillW, barY + BAR_HEIGHT, withAlpha(barFillRgb, alpha));
        }
    }

    /**
     * Scales the colour's own alpha instead of replacing it: PANEL_BG's 0xCC (204) at alpha 0.5
     * becomes 102.
     */
    private static int withAlpha(int argb, float alpha) {
        int alphaBits = (argb >> 24) & 0xFF;
        alphaBits = (int) (alphaBits * alpha);
        return (alphaBits << 24) | (argb & 0x00FFFFFF);
    }
}
