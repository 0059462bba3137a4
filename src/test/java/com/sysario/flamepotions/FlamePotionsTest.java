/*
 * Runs the mod's start once, then checks tipped arrows, splash and lingering potions, tooltips,
 * the config screen, brewing and the Flame effect against fixed numbers. @BeforeAll deletes the
 * config file and runs the start, so every test relies on the registrations and listeners it sets
 * up, and configAtStart holds the defaults just written. JUnit builds a new instance for each
 * test, so the level and player are new every time. The config object is reset field by field in
 * @BeforeEach, but the file on disk keeps whatever the last test wrote. Helpers build a game
 * object, run the one step under test, and read back fire ticks, effects, blocks, clouds or
 * tooltip strings.
 */
package com.sysario.flamepotions;

import static net.minecraft.core.registries.BuiltInRegistries.*;
import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonParser;
import com.sysario.flamepotions.advancement.ModCriteria;
import com.sysario.flamepotions.config.FlamePotionsConfig;
import com.sysario.flamepotions.init.*;
import com.terraformersmc.modmenu.api.ModMenuApi;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.gui.YACLScreen;
import java.nio.file.*;
import java.util.*;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.fabricmc.loader.impl.launch.knot.Knot;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.*;
import net.minecraft.world.effect.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.projectile.arrow.Arrow;
import net.minecraft.world.entity.projectile.throwableitemprojectile.AbstractThrownPotion;
import net.minecraft.world.item.*;
import net.minecraft.world.item.alchemy.*;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;
import org.junit.jupiter.api.*;

/** The mod's jobs, started once by the stand-in loader; each test on the default config and a stone floor. */
class FlamePotionsTest {
    /**
     * The path is relative to the working directory. The start, the screen test and the water test
     * all read or write this file.
     */
    static final Path CONFIG = Path.of("config", "flame_potions.json");
    /**
     * Holds the file's text right after the start, before any test can change it.
     */
    static String configAtStart;
    /**
     * This is the object the mod reads. The screen test and the water test expect changes made
     * through the screen or the file to show up in it.
     */
    final FlamePotionsConfig config = FlamePotionsConfig.get();
    /**
     * Fresh for each test, so blocks, fires and clouds build up only within one test.
     */
    final ServerLevel level = new ServerLevel();
    final ServerPlayer player = new ServerPlayer(level);
    /**
     * Both are set by shoot: the entity the last arrow hit, and that arrow.
     */
    LivingEntity target;
    Arrow arrow;

    @BeforeAll
    static void start() throws Exception {
        // Deleting first makes the start write the file from the defaults, so configAtStart shows
        // them and not a file left over from an earlier run.
        Files.deleteIfExists(CONFIG);
        // Runs once for the whole class; no test repeats the registrations made here.
        Knot.main(new String[0]);
        configAtStart = Files.readString(CONFIG);
    }

    @BeforeEach
    void defaults() {
        // Undoes config changes made by earlier tests; the file on disk is left as they wrote it.
        config.splashIgnitionRadius = 1;
        config.pauseInWater = true;
        config.flameBowBonus = false;
        // Lays stone at y=0 over the same x and z range that fires() scans, so the impact block
        // (0,1,0) sits on solid ground.
        for (int x = -3; x <= 3; x++) {
            for (int z = -3; z <= 3; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 0, z), Blocks.STONE.defaultBlockState());
            }
        }
    }

    static ItemStack stack(Item item, Holder<Potion> potion) {
        return PotionContents.createItemStack(item, potion);
    }

    static Identifier id(String path) {
        return Identifier.fromNamespaceAndPath("flame_potions", path);
    }

    /**
     * Lenient parsing lets the expected strings use unquoted keys, and comparing trees ignores
     * spacing and key order.
     */
    static void assertJson(String expected, String actual) {
        assertEquals(JsonParser.parseString(expected), JsonParser.parseString(actual));
    }

    // ── Start ──

    @Test
    void startRegistersTheModAndWritesTheDefaultConfig() {
        // Each registration must be the very object stored under its flame_potions id, hence
        // assertSame.
        assertSame(ModEffects.FLAME.value(), MOB_EFFECT.getValue(id("flame")));
        assertSame(ModEffects.FLAME_II.value(), MOB_EFFECT.getValue(id("flame_ii")));
        assertSame(ModPotions.FLAME.value(), POTION.getValue(id("flame")));
        assertSame(ModPotions.FLAME_LONG.value(), POTION.getValue(id("long_flame")));
        assertSame(ModPotions.FLAME_STRONG.value(), POTION.getValue(id("strong_flame")));
        assertSame(ModCriteria.FLAME_SPLASH_IGNITED, TRIGGER_TYPES.getValue(id("flame_splash_ignited")));
        // With no lines passed in, the tooltip listener still yields the Flame line, with 100
        // ticks shown as 00:05.
        assertEquals(List.of("Flame (00:05)"), tooltip(Items.TIPPED_ARROW, ModPotions.FLAME));
        // Shows the defaults the start wrote: radius 1, pause in water on, bow bonus off.
        assertJson("{splashIgnitionRadius: 1, pauseInWater: true, flameBowBonus: false}", configAtStart);
    }

    // ── Tipped arrows ──

    void shoot(Holder<Potion> potion, boolean burning) {
        // The anonymous subclass adds hit(), which runs the arrow's after-hit step on a new
        // target, as a real hit would.
        LivingEntity hit = target = new LivingEntity(level);
        var shot = new Arrow(level, stack(Items.TIPPED_ARROW, potion)) {
            void hit() { doPostHurtEffects(hit); }
        };
        // Five seconds of fire matches an arrow shot from a Flame bow; zero leaves it unlit.
        shot.igniteForSeconds(burning ? 5 : 0);
        // One tick in flight before the hit, so the arrow's own tick logic runs first.
        shot.tick();
        shot.hit();
        arrow = shot;
    }

    void assertBurns(int ticks, Holder<MobEffect> effect) {
        // The fire on the target and the effect must both last exactly this many ticks.
        assertEquals(ticks, target.getRemainingFireTicks());
        assertEquals(ticks, target.getEffect(effect).getDuration());
    }

    @Test
    void tippedFlameArrowsBurnTheTarget() {
        shoot(ModPotions.FLAME, false);
        // A Flame arrow shot unlit is still on fire after the shot.
        assertTrue(arrow.isOnFire());
        assertBurns(100, ModEffects.FLAME);
        shoot(ModPotions.FLAME_LONG, false);
        assertBurns(200, ModEffects.FLAME);
        shoot(ModPotions.FLAME_STRONG, false);
        // Strong Flame gives the level-two effect for 160 ticks, which is 8 seconds.
        assertBurns(160, ModEffects.FLAME_II);
    }

    @Test
    void flameBowBonusDoublesTheBurnOfArrowsShotBurning() {
        // Shot burning with the bonus off, the burn stays at 100 ticks; with the bonus on it
        // doubles to 200.
        shoot(ModPotions.FLAME, true);
        assertBurns(100, ModEffects.FLAME);
        config.flameBowBonus = true;
        shoot(ModPotions.FLAME, true);
        assertBurns(200, ModEffects.FLAME);
    }

    @Test
    void flameArrowsAreWhiteUnlessShotBurningWithTheBonus() {
        config.flameBowBonus = true;
        shoot(ModPotions.FLAME, false);
        // An unlit Flame arrow keeps 0xFFFFFFFF even with the bonus on.
        assertEquals(0xFFFFFFFF, arrow.getColor());
        shoot(ModPotions.FLAME, true);
        assertEquals(0xFFFF6A00, arrow.getColor());
        MobEffect blue = new MobEffect(MobEffectCategory.HARMFUL, 0x3366FF) { };
        // A potion of another effect keeps that effect's colour 0x3366FF, with full alpha 0xFF in
        // front, giving 0xFF3366FF.
        shoot(Holder.direct(new Potion("blue", new MobEffectInstance(Holder.direct(blue), 100, 0))), false);
        assertEquals(0xFF3366FF, arrow.getColor());
    }

    // ── Splash and lingering potions ──

    void land(Item item, Holder<Potion> potion) {
        // The player is the thrower, so the trigger can credit them. onHit(null) lands the potion
        // without a hit result.
        var thrown = new AbstractThrownPotion(level, player, stack(item, potion)) {
            void land() { onHit(null); }
        };
        // The centre of the air block (0,1,0) just above the stone floor, which becomes the impact
        // block.
        thrown.setPos(0.5, 1.5, 0.5);
        thrown.land();
    }

    /**
     * Scans x and z from -3 to 3 and y from -1 to 3, from one block under the floor to well above
     * it.
     */
    Set<BlockPos> fires() {
        Set<BlockPos> fires = new HashSet<>();
        for (int x = -3; x <= 3; x++) {
            for (int y = -1; y <= 3; y++) {
                for (int z = -3; z <= 3; z++) {
                    if (level.getBlockState(new BlockPos(x, y, z)).getBlock() == Blocks.FIRE) {
                        fires.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        return fires;
    }

    @Test
    void flameSplashIgnitesTheImpactBlockAndFiresTheTrigger() {
        land(Items.SPLASH_POTION, ModPotions.FLAME);
        // At radius 1 only the impact block burns.
        assertEquals(Set.of(new BlockPos(0, 1, 0)), fires());
        assertTrue(ModCriteria.FLAME_SPLASH_IGNITED.firedFor.contains(player));
    }

    @Test
    void nothingBurnsAtRadiusZeroOrFromAnotherPotion() {
        // Neither an Awkward splash at radius 1 nor a Flame splash at radius 0 lights anything,
        // and with nothing lit the trigger never fires for the player.
        land(Items.SPLASH_POTION, Potions.AWKWARD);
        config.splashIgnitionRadius = 0;
        land(Items.SPLASH_POTION, ModPotions.FLAME);
        assertEquals(Set.of(), fires());
        assertFalse(ModCriteria.FLAME_SPLASH_IGNITED.firedFor.contains(player));
    }

    @Test
    void widerSplashIgnitesAirOnSolidGroundOrBesideFlammableBlocks() {
        // Air at (1,0,0) takes the floor away from under (1,1,0), which stays unlit. Planks at
        // (0,2,1) let (0,2,0) burn even though it has no ground. The other four lit blocks are the
        // impact block and its three neighbours on stone; the diagonals stay unlit.
        level.setBlockAndUpdate(new BlockPos(1, 0, 0), Blocks.AIR.defaultBlockState());
        level.setBlockAndUpdate(new BlockPos(0, 2, 1), Blocks.OAK_PLANKS.defaultBlockState());
        config.splashIgnitionRadius = 2;
        land(Items.SPLASH_POTION, ModPotions.FLAME);
        assertEquals(Set.of(new BlockPos(0, 1, 0), new BlockPos(-1, 1, 0), new BlockPos(0, 1, -1),
                new BlockPos(0, 1, 1), new BlockPos(0, 2, 0)), fires());
    }

    @Test
    void strongFlameSplashIgnitesOverOneAndAHalfTimesTheRadius() {
        // Radius 2 times 1.5 is 3. On the flat floor, 13 blocks at y=1 burn, reaching (2,1,0), two
        // blocks from the impact block; plain Flame at radius 2 reaches only one block out.
        config.splashIgnitionRadius = 2;
        land(Items.SPLASH_POTION, ModPotions.FLAME_STRONG);
        assertEquals(13, fires().size());
        assertTrue(fires().contains(new BlockPos(2, 1, 0)));
    }

    void assertCloud(float radius, int duration, Holder<Potion> potion) {
        land(Items.LINGERING_POTION, potion);
        // Clouds from earlier calls in the same test stay in the level, so the box over (0,1,0)
        // returns them all, and the last one is read as the cloud just made.
        List<AreaEffectCloud> clouds = level.getEntitiesOfClass(AreaEffectCloud.class, new AABB(0, 1, 0, 1, 2, 1), c -> true);
        assertEquals(radius, clouds.get(clouds.size() - 1).getRadius(), 1e-4);
        assertEquals(duration, clouds.get(clouds.size() - 1).getDuration());
    }

    @Test
    void lingeringFlameCloudsGrowWithTheRadius() {
        config.splashIgnitionRadius = 3;
        // Taking 3.0 and 600 at radius 0 as the base, long Flame at radius 3 scales radius and
        // duration by 2 (6.0, 1200) and strong Flame by 1.6 (4.8, 960), while plain Flame stays at
        // 3.0 and 600.
        assertCloud(6.0f, 1200, ModPotions.FLAME_LONG);
        assertCloud(4.8f, 960, ModPotions.FLAME_STRONG);
        assertCloud(3.0f, 600, ModPotions.FLAME);
        config.splashIgnitionRadius = 0;
        assertCloud(3.0f, 600, ModPotions.FLAME_LONG);
    }

    // ── Tooltip and config screen ──

    List<String> tooltip(Item item, Holder<Potion> potion, String... lines) {
        // The given keys become the tooltip's starting lines, as the game would have built them,
        // and the listeners then edit this list in place.
        List<Component> tooltip = new ArrayList<>(Arrays.stream(lines).map(Component::translatable).toList());
        ItemTooltipCallback.EVENT.invoker().getTooltip(stack(item, potion), null, null, tooltip);
        return tooltip.stream().map(Component::getString).toList();
    }

    @Test
    void tippedFlameArrowTooltipShowsTheArrowsDuration() {
        String name = "item.minecraft.tipped_arrow.effect.flame_potions.flame", flame = "effect.flame_potions.flame";
        // The keys resolve to English names, and the Flame line gains the arrow's 5 seconds.
        assertEquals(List.of("Arrow of Flame", "Flame (00:05)"), tooltip(Items.TIPPED_ARROW, ModPotions.FLAME, name, flame));
        // A wrong duration on the line is replaced: long Flame lasts 200 ticks, shown as 00:10.
        assertEquals(List.of("Flame (00:10)"), tooltip(Items.TIPPED_ARROW, ModPotions.FLAME_LONG, "Flame (00:01)"));
        // Flame II's 160 ticks show as 00:08.
        assertEquals(List.of("Flame II (00:08)"), tooltip(Items.TIPPED_ARROW, ModPotions.FLAME_STRONG, flame + "_ii"));
        config.flameBowBonus = true;
        // With the bonus on, a blank line and two lines about the Flame bow are appended.
        assertEquals(List.of("Flame (00:05)", "", "When Used With a Flame Bow:", "+100% Duration"),
                tooltip(Items.TIPPED_ARROW, ModPotions.FLAME, flame));
        // A drinkable potion and a non-Flame arrow keep their lines untouched.
        assertEquals(List.of("Flame"), tooltip(Items.POTION, ModPotions.FLAME, flame));
        assertEquals(List.of("Flame"), tooltip(Items.TIPPED_ARROW, Potions.AWKWARD, flame));
    }

    @Test
    @SuppressWarnings("unchecked")
    void modMenuConfigScreenSavesTheOptions() throws Exception {
        // Uses the first registered modmenu entrypoint; create(null) builds its screen with no
        // parent.
        ModMenuApi modMenu = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        YACLScreen screen = (YACLScreen) modMenu.getModConfigScreenFactory().create(null);
        List<Option<?>> options = screen.config.categories().get(0).options();
        // The order is checked first because the casts below depend on it.
        assertEquals(List.of("Splash Ignition Radius", "Pause in Water", "Flame Bow Bonus"),
                options.stream().map(option -> option.name().getString()).toList());
        ((Option<Integer>) options.get(0)).requestSet(3);
        ((Option<Boolean>) options.get(1)).requestSet(false);
        ((Option<Boolean>) options.get(2)).requestSet(true);
        // Applies the pending values and runs the save function; without this call the requests
        // change nothing.
        screen.finishOrSave();
        // The saved file and the live config object must both show the new values.
        assertJson("{splashIgnitionRadius: 3, pauseInWater: false, flameBowBonus: true}", Files.readString(CONFIG));
        assertTrue(config.flameBowBonus && !config.pauseInWater && config.splashIgnitionRadius == 3);
    }

    // ── Brewing, the Flame effect and the config file ──

    Holder<Potion> brew(Holder<Potion> potion, Item ingredient) {
        // mix takes the ingredient first, then the potion stack. With no matching recipe the
        // potion comes back unchanged, as Awkward with Redstone shows.
        ItemStack brewed = PotionBrewing.bootstrap().mix(new ItemStack(ingredient), stack(Items.POTION, potion));
        // get() throws if the brewed stack holds no potion.
        return brewed.get(DataComponents.POTION_CONTENTS).potion().get();
    }

    @Test
    void flamePotionsAreBrewed() {
        assertEquals(ModPotions.FLAME, brew(Potions.AWKWARD, Items.FIRE_CHARGE));
        assertEquals(ModPotions.FLAME_LONG, brew(ModPotions.FLAME, Items.REDSTONE));
        assertEquals(ModPotions.FLAME_STRONG, brew(ModPotions.FLAME, Items.GLOWSTONE_DUST));
        assertEquals(Potions.AWKWARD, brew(Potions.AWKWARD, Items.REDSTONE));
    }

    LivingEntity affected(Holder<MobEffect> effect, int ticks) {
        LivingEntity mob = new LivingEntity(level);
        // Places the mob inside block (0,1,0), standing on the stone floor.
        mob.setPos(0.5, 1, 0.5);
        // 100 ticks of the effect at amplifier 0.
        mob.addEffect(new MobEffectInstance(effect, 100, 0));
        for (int i = 0; i < ticks; i++) {
            mob.tick();
            // The first tick lights the mob for 40 ticks; clearing that lets later checks see only
            // new ignitions.
            if (i == 0) {
                assertEquals(40, mob.getRemainingFireTicks());
                mob.clearFire();
            }
        }
        return mob;
    }

    @Test
    void flameReignitesEverySecondAndFlameTwoAlsoHurts() {
        // Ticks 2 to 20 light nothing, so after 20 ticks the mob is out. The 21st tick, 20 after
        // the first, lights it again for 40 ticks. Flame leaves health at 20, while Flame II
        // brings it to 18 within 11 ticks.
        assertFalse(affected(ModEffects.FLAME, 20).isOnFire());
        LivingEntity mob = affected(ModEffects.FLAME, 21);
        assertEquals(40, mob.getRemainingFireTicks());
        assertEquals(20, mob.getHealth());
        assertEquals(18, affected(ModEffects.FLAME_II, 11).getHealth());
    }

    @Test
    void waterPutsOutTheFireAndPausesFlameUnlessTheConfigFileSaysRemove() throws Exception {
        // Fills the block the mob stands in with water.
        level.setBlockAndUpdate(new BlockPos(0, 1, 0), Blocks.WATER.defaultBlockState());
        // With zero ticks only the effect is added, so the 40-tick check inside affected is
        // skipped.
        LivingEntity mob = affected(ModEffects.FLAME, 0);
        mob.igniteForSeconds(5);
        mob.tick();
        // Water puts out the five seconds of fire, but with pauseInWater on the effect remains.
        assertFalse(mob.isOnFire());
        assertNotNull(mob.getEffect(ModEffects.FLAME));
        // Only pauseInWater is in the file, and load keeps the other fields as they are. The file
        // now differs from the defaults for any later test.
        Files.writeString(CONFIG, "{\"pauseInWater\": false}");
        FlamePotionsConfig.load();
        mob.tick();
        // With pausing off, one tick in water removes the effect outright.
        assertNull(mob.getEffect(ModEffects.FLAME));
    }
}
