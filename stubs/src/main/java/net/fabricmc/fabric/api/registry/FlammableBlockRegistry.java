package net.fabricmc.fabric.api.registry;

import java.util.Map;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

// Stand-in for Fabric API's FlammableBlockRegistry: the fire block's odds for vanilla blocks.
public class FlammableBlockRegistry {
    private static final FlammableBlockRegistry DEFAULT = new FlammableBlockRegistry();
    /**
     * Only oak planks have an entry in this stub, so get returns null for every other block,
     * unlike Fabric, whose default registry also covers the blocks vanilla fire burns.
     */
    private final Map<Block, Entry> entries = Map.of(Blocks.OAK_PLANKS, new Entry(20, 5));
    public static FlammableBlockRegistry getDefaultInstance() { return DEFAULT; }
    public Entry get(Block block) { return entries.get(block); }

    public static final class Entry {
        private final int burnOdds, igniteOdds;

        public Entry(int burnOdds, int igniteOdds) {
            this.burnOdds = burnOdds;
            this.igniteOdds = igniteOdds;
        }

        public int getBurnOdds() { return burnOdds; }
        public int getIgniteOdds() { return igniteOdds; }
    }
}
