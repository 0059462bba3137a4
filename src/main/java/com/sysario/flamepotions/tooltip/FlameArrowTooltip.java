package com.sysario.flamepotions.tooltip;

import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.init.ModPotions;

import java.util.Optional;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

/**
 * Rewrites the tooltip of flame tipped arrows so it shows the burn time applied on hit. It does
 * not show the duration derived from the potion.
 */
public class FlameArrowTooltip {
    
    // Durations (in seconds)
    private static final int FLAME_DURATION = 5;        // Flame Arrow (standard)
    private static final int FLAME_EXTENDED_DURATION = 10; // Flame Arrow (extended)
    /**
     * These must stay equal to the durations in TippedArrowMixin, or the tooltip will disagree
     * with the actual burn.
     */
    private static final int FLAME_II_DURATION = 8;     // Flame II Arrow
    
    /**
     * Register the tooltip event handler
     */
    public static void register() {
        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // Only process tipped arrows
            if (!stack.is(Items.TIPPED_ARROW)) {
                return;
            }
            
            // Get the potion contents
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            if (contents == null) {
                return;
            }
            
            Optional<Holder<Potion>> potionOpt = contents.potion();
            if (potionOpt.isEmpty()) {
                return;
            }
            
            Holder<Potion> potion = potionOpt.get();
            
            // Determine effect name and correct duration based on potion
            String effectName;
            int correctDuration;
            
            if (potion.equals(ModPotions.FLAME)) {
                effectName = "Flame";
                correctDuration = FLAME_DURATION;
            } else if (potion.equals(ModPotions.FLAME_LONG)) {
                effectName = "Flame";  // Modded extended still shows as "Flame"
                correctDuration = FLAME_EXTENDED_DURATION;
            } else if (potion.equals(ModPotions.FLAME_STRONG)) {
                effectName = "Flame II";
                correctDuration = FLAME_II_DURATION;
            } else {
                return; // Not a flame potion
            }
            
            // Find the position where effect line will be - look for ANY potential effect line
            int insertIndex = -1;
            for (int i = 0; i < lines.size(); i++) {
                String str = lines.get(i).getString().trim();
                // Look for effect name with any duration format
                if (str.equals("Flame") || str.equals("Flame II")) {
                    insertIndex = i;
                    break;
                }
                // Also catches effect lines followed by a bracketed duration that starts with 0.
                if (str.contains("Flame (0") || str.contains("Flame II (0") || str.contains("Flame II II (0")) {
                    insertIndex = i;
                    break;
                }
            }             
            // Remove existing effect lines and flame bow notes
            lines.removeIf(line -> {
                String str = line.getString().trim();
                
                // Remove effect display - both simple and with duration
                if (str.equals("Flame") || str.equals("Flame II")) {
                    return true;
                }
                if (str.contains("Flame (0") || str.contains("Flame II (0") || str.contains("Flame II II (0")) {
                    return true;
                }
                
                // Remove duration timer (various formats: 00:02, (0:10), etc.)
                if (str.matches("\\(?\\d+:\\d+\\)?")) {
                    return true;
                }
                
                // Remove flame bow notes
                if (str.contains("When Used With a Flame Bow")) {
                    return true;
                }
                if (str.equals("+100% Duration")) {
                    return true;
                }
                
                return false;
            });
            
            // Format correct duration
            int minutes = correctDuration / 60;
            int secs = correctDuration % 60;
            // For example, 8 becomes "00:08" and 10 becomes "00:10".
            String timeStr = String.format("%02d:%02d", minutes, secs);
            
            // Add the correct effect line
            Component newLine = Component.literal(effectName + " (" + timeStr + ")")
                .withStyle(ChatFormatting.RED);
            
            // An index equal to size is valid, because add at size appends.
            if (insertIndex >= 0 && insertIndex <= lines.size()) {
                lines.add(insertIndex, newLine);
            } else {
                // Fallback: add at end
                lines.add(newLine);
                // Points at the appended line so the notes follow it.
                insertIndex = lines.size() - 1;
            }
            
            // Only show flame bow note if bonus is enabled in config
            if (FlamePotionsConfig.get().flameBowBonus) {
                // Add flame bow note after the effect line
                int afterEffectIndex = insertIndex + 1;
                // The three lines go directly after the effect line, in this order.
                lines.add(afterEffectIndex, Component.literal(""));  // Blank line
                lines.add(afterEffectIndex + 1, Component.literal("When Used With a Flame Bow:")
                    .withStyle(ChatFormatting.DARK_PURPLE));
                lines.add(afterEffectIndex + 2, Component.literal("+100% Duration")
                    .withStyle(ChatFormatting.RED));
            }
        });
    }
}
