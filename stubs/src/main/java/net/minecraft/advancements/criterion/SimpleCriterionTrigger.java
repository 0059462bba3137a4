package net.minecraft.advancements.criterion;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.server.level.ServerPlayer;

// Stand-in for Minecraft's SimpleCriterionTrigger: records each player it fired for.
public abstract class SimpleCriterionTrigger<T extends SimpleCriterionTrigger.SimpleInstance>
        implements CriterionTrigger<T> {
    public final List<ServerPlayer> firedFor = new ArrayList<>();
    /**
     * Records the player and ignores the predicate, which Minecraft tests against each listener to
     * award only matching criteria.
     */
    protected void trigger(ServerPlayer player, Predicate<T> predicate) { firedFor.add(player); }

    public interface SimpleInstance {

        Optional<ContextAwarePredicate> player();
    }
}
