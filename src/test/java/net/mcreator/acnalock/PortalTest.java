/*
 * Tests the mod's portals, ritual, Acna dimension and night events on a running server. The fields
 * give each test the overworld, the `acnalock:acna` dimension, one logged-in player and the
 * overworld's map variables. Tests write to those map variables directly to set the phase,
 * difficulty or calm state. The helpers build gold floors, frames of Acna blocks and an altar, put
 * the lighter in hand and use it on a block, and query portal blocks, their facing, the latest
 * action-bar text and counts of issued commands. Random events are awaited with `tickUntil`, and
 * commands that would spawn entities are only recorded, so tests add those entities themselves.
 */
package net.mcreator.acnalock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.Test;

import net.mcreator.acnalock.block.AcnaPortailBlock;
import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModEntities;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.mcreator.acnalock.procedures.AfficherScreamerBProcedure;
import net.mcreator.acnalock.procedures.AfficherScreamerCProcedure;
import net.mcreator.acnalock.procedures.AfficherScreamerProcedure;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CandleBlock;
import net.minecraft.world.level.block.state.BlockState;

class PortalTest extends ModTest {
	final ServerLevel ow = server.overworld();
	/**
	 * The mod's own dimension, looked up by its key; crossing tests move the player between it and
	 * `ow`.
	 */
	final ServerLevel acna = server.getLevel(ResourceKey.create(Registries.DIMENSION, Identifier.parse("acnalock:acna")));
	/**
	 * Logged in when the test instance is built, so every test starts with this one player already
	 * present.
	 */
	final ServerPlayer p = login("Joueur");
	/**
	 * Stored data belonging to the overworld; tests assign its fields directly and read them back
	 * after ticks or a restart.
	 */
	final AcnalockModVariables.MapVariables mv = AcnalockModVariables.MapVariables.get(ow);

	static void set(Level l, int x, int y, int z, Block b) {
		l.setBlock(new BlockPos(x, y, z), b.defaultBlockState(), 3);
	}

	/** A floor of blocks at y 63 from -r to r on X and Z. */
	static void floor(Level l, int r) {
		for (int x = -r; x <= r; x++)
			for (int z = -r; z <= r; z++)
				set(l, x, 63, z, Blocks.GOLD_BLOCK);
	}

	/** An empty frame of Acna blocks, 2 wide and 3 tall inside, its inside from (x, 65, z), along X or Z. */
	static void frame(Level l, int x, int z, boolean alongX) {
		// For `frame(ow, 0, 5, true)`, the bottom sits at (0, 64, 5) and (1, 64, 5) and the top at
		// y 68, with the sides at x -1 and x 2 from y 65 to 67. The inside left to fill is x 0 to
		// 1, y 65 to 67.
		Block a = AcnalockModBlocks.ACNA_BLOCK.get();
		int dx = alongX ? 1 : 0, dz = alongX ? 0 : 1;
		for (int i = 0; i < 2; i++) {
			set(l, x + dx * i, 64, z + dz * i, a);
			set(l, x + dx * i, 68, z + dz * i, a);
		}
		for (int y = 65; y <= 67; y++) {
			set(l, x - dx, y, z - dz, a);
			set(l, x + 2 * dx, y, z + 2 * dz, a);
		}
	}

	/**
	 * Returns the stack that was placed in the hand, so tests can read its damage after lighting.
	 */
	ItemStack lighter() {
		ItemStack s = new ItemStack(AcnalockModItems.BRIQUET_SACRE.get());
		p.setItemInHand(InteractionHand.MAIN_HAND, s);
		return s;
	}

	void light(int x, int y, int z) {
		host.useItemOn(p, new BlockPos(x, y, z), Direction.UP);
	}

	boolean portal(Level l, int x, int y, int z) {
		return l.getBlockState(new BlockPos(x, y, z)).is(AcnalockModBlocks.ACNA_PORTAIL.get());
	}

	Direction facing(int x, int y, int z) {
		return ow.getBlockState(new BlockPos(x, y, z)).getValue(AcnaPortailBlock.FACING);
	}

	String actionBar() {
		// Scans back from the newest packet and skips any packet that is not action-bar text.
		// Returns "" if no such packet was sent.
		var sent = p.connection.sent;
		for (int i = sent.size() - 1; i >= 0; i--)
			if (sent.get(i) instanceof ClientboundSetActionBarTextPacket a)
				return a.text().getString();
		return "";
	}

	/** Ticks one at a time until the condition holds, at most max ticks. */
	boolean tickUntil(int max, BooleanSupplier done) {
		// The condition is checked before each tick and once more after the last one. A condition
		// that already holds returns true with no tick run, and at most `max` ticks run.
		for (int i = 0; i < max; i++) {
			if (done.getAsBoolean())
				return true;
			server.tick(1);
		}
		return done.getAsBoolean();
	}

	long count(String prefix) {
		// Matches by prefix over every command issued since the server started, so each count is a
		// running total within the test.
		return commands().stream().filter(c -> c.startsWith(prefix)).count();
	}

	AcnaEntity acnaAt(Level l, double x, double y, double z) {
		// Created with no spawn reason and added directly, without the spawning rules a natural
		// spawn would go through.
		AcnaEntity a = AcnalockModEntities.ACNA.get().create(l, null);
		a.setPos(x, y, z);
		l.addFreshEntity(a);
		return a;
	}

	@Test
	void theLighterFillsAnEmptyFrameLayerByLayer() {
		frame(ow, 0, 5, true);
		ItemStack s = lighter();
		ItemStack off = new ItemStack(AcnalockModItems.BRIQUET_SACRE.get());
		p.setItemInHand(InteractionHand.OFF_HAND, off);
		// A single use with a lighter in each hand must damage only the main-hand one, and play
		// the lighting sound once.
		light(0, 64, 5);
		assertEquals(List.of(1, 0), List.of(s.getDamageValue(), off.getDamageValue()), "one click, one lighting, by the main hand");
		assertEquals(1, count("playsound minecraft:item.flintandsteel.use block @a 0 64 5"));
		// The frame fills one layer at a time: the bottom row after 6 ticks, the middle after 11,
		// the top after 16. A frame along X faces NORTH.
		server.tick(6);
		assertTrue(portal(ow, 0, 65, 5) && portal(ow, 1, 65, 5));
		assertFalse(portal(ow, 0, 66, 5));
		server.tick(5);
		assertTrue(portal(ow, 1, 66, 5) && !portal(ow, 1, 67, 5));
		server.tick(5);
		assertTrue(portal(ow, 0, 67, 5));
		assertEquals(Direction.NORTH, facing(1, 67, 5));
	}

	@Test
	void aFrameAlongZFacesEastAndCreativeCostsNothingAndAnythingElseNothingAtAll() {
		p.setGameMode(GameType.CREATIVE);
		frame(ow, 5, 0, false);
		ItemStack s = lighter();
		// Clicking the frame's top block also lights it. In creative, the lighter takes no damage.
		light(5, 68, 1);
		server.tick(20);
		assertEquals(Direction.EAST, facing(5, 66, 1));
		assertEquals(0, s.getDamageValue());
		p.setGameMode(GameType.SURVIVAL);
		set(ow, 20, 64, 0, Blocks.GOLD_BLOCK);
		set(ow, 30, 64, 0, AcnalockModBlocks.ACNA_BLOCK.get());
		// A lone gold block, a lone Acna block and a frame missing one side all fail. The lighter
		// stays at 0 damage, and the sound count stays at the 1 from the creative lighting.
		light(20, 64, 0);
		light(30, 64, 0);
		// an open frame: one side missing
		frame(ow, 40, 0, true);
		ow.removeBlock(new BlockPos(42, 66, 0), false);
		light(40, 64, 0);
		server.tick(30);
		assertEquals(0, s.getDamageValue());
		assertEquals(1, count("playsound minecraft:item.flintandsteel"));
		assertFalse(portal(ow, 40, 65, 0));
	}

	void altar(boolean sword) {
		set(ow, 10, 64, 10, AcnalockModBlocks.ACNA_BLOCK.get());
		// Eight gold blocks ring the Acna block at (10, 64, 10), which serves as the altar.
		for (int dx = -1; dx <= 1; dx++)
			for (int dz = -1; dz <= 1; dz++)
				if (dx != 0 || dz != 0)
					set(ow, 10 + dx, 64, 10 + dz, Blocks.GOLD_BLOCK);
		if (sword)
			ow.addFreshEntity(new ItemEntity(ow, 10.5, 65, 10.5, new ItemStack(Items.DIAMOND_SWORD)));
		// Phase 2, a `acna_morts_sacre` of 3 and night time 14000 meet the ritual's conditions;
		// the next test changes them one at a time.
		mv.acna_phase = 2;
		mv.acna_morts_sacre = 3;
		ow.setDayTime(14000);
		p.teleportTo(10.5, 64, 7.5); // inside the ritual's zone, beside the altar
		lighter();
	}

	@Test
	void theRitualMakesTheSacredSwordUnderLightning() {
		altar(true);
		light(10, 64, 10);
		// The sword is found within 2 blocks of the altar top. It must have become the sacred
		// sword, glowing and held at y 65.1.
		ItemEntity sword = ow.getEntitiesOfClass(ItemEntity.class, new net.minecraft.world.phys.AABB(new BlockPos(10, 65, 10)).inflate(2)).get(0);
		assertTrue(sword.getItem().is(AcnalockModItems.EPEE_SACREE.get()) && sword.hasGlowingTag());
		assertEquals(65.1, sword.getY(), 1e-9);
		// The player's data records the ritual as running, the UUID of the sword item and the
		// altar's z.
		CompoundTag d = p.getPersistentData();
		assertEquals(1, d.getDoubleOr("rit_on", 0));
		assertEquals(sword.getStringUUID(), d.getStringOr("rit_id", ""));
		assertEquals(10, d.getDoubleOr("rit_z", 0));
		assertEquals(1, count("time set 18000"));
		assertEquals(2, count("title @s"));
		Set<Entity> bolts = new HashSet<>();
		// Bolts are gathered into a set by identity over 80 ticks, so a bolt seen on several ticks
		// counts once. Exactly 10 visual-only bolts fall within 8 blocks of the altar.
		for (int i = 0; i < 80; i++) {
			server.tick(1);
			bolts.addAll(ow.getEntitiesOfClass(LightningBolt.class, new net.minecraft.world.phys.AABB(new BlockPos(10, 64, 10)).inflate(8, 200, 8), LightningBolt::isVisualOnly));
		}
		assertEquals(10, bolts.size());
		// 6000 ticks is the age at which a dropped item normally despawns.
		server.tick(6000);
		assertFalse(sword.isRemoved(), "the sacred sword never despawns");
		// While `rit_on` is set, lighting again must not issue a second `time set`.
		light(10, 64, 10);
		assertEquals(1, count("time set"), "a ritual under way is not started again");
	}

	@Test
	void theRitualNeedsTheSwordThePhaseAndTheNight() {
		altar(false);
		// Each refusal is checked by its action-bar message, in order: no offering, then
		// `acna_morts_sacre` at 99, then daytime. The value 98 gets past the count check and is
		// refused only for the daytime.
		light(10, 64, 10);
		assertEquals("Il manque une offrande sur le bloc...", actionBar());
		ow.addFreshEntity(new ItemEntity(ow, 10.5, 65, 10.5, new ItemStack(Items.DIAMOND_SWORD)));
		mv.acna_morts_sacre = 99;
		light(10, 64, 10);
		assertTrue(actionBar().startsWith("Rien ne se passe"));
		mv.acna_morts_sacre = 98;
		ow.setDayTime(1000);
		light(10, 64, 10);
		assertTrue(actionBar().startsWith("Le rituel ne peut etre accompli que la nuit"));
		// None of these attempts may start the ritual, mark it running or change the time.
		assertEquals(0, p.getPersistentData().getDoubleOr("rit_on", 0));
		assertEquals(0, count("time set"));
	}

	@Test
	void aPortalHeldByItsFrameTurnsToItsAxisAndABrokenOneFalls() {
		frame(ow, 0, 5, true);
		lighter();
		light(0, 64, 5);
		server.tick(20);
		BlockState s = ow.getBlockState(new BlockPos(1, 66, 5));
		// Flags 2 set the state without updating neighbours. Within 10 ticks the portal turns
		// itself back to the facing of its frame.
		ow.setBlock(new BlockPos(1, 66, 5), s.setValue(AcnaPortailBlock.FACING, Direction.EAST), 2);
		server.tick(10);
		assertEquals(Direction.NORTH, facing(1, 66, 5));
		// Breaking one side block of the frame clears all six portal blocks within 40 ticks, with
		// large smoke particles.
		host.breakBlock(p, new BlockPos(-1, 66, 5));
		server.tick(40);
		for (int x = 0; x <= 1; x++)
			for (int y = 65; y <= 67; y++)
				assertTrue(ow.getBlockState(new BlockPos(x, y, 5)).isAir());
		assertTrue(ow.particles.stream().anyMatch(q -> q.type() == net.minecraft.core.particles.ParticleTypes.LARGE_SMOKE));
	}

	@Test
	void crossingTakesThePlayerToAcnaAndBack() {
		frame(ow, 0, 5, true);
		lighter();
		light(0, 64, 5);
		server.tick(20);
		// Stepping into the lit portal starts a crossing. It force-loads the target in Acna and
		// stores the entry height, 65, in `pt_oy`.
		p.teleportTo(0.5, 65, 5.5);
		server.tick(1);
		assertEquals(1, count("execute in acnalock:acna run forceload add"));
		assertEquals(65, p.getPersistentData().getDoubleOr("pt_oy", 0));
		server.tick(5);
		// Five ticks later an arrival portal stands in Acna at x 0 to 1, y 6 to 8, framed by Acna
		// blocks, and the player is sent to stand in front of it.
		assertTrue(portal(acna, 0, 6, 0) && portal(acna, 1, 8, 0));
		assertTrue(acna.getBlockState(new BlockPos(-1, 9, 0)).is(AcnalockModBlocks.ACNA_BLOCK.get()));
		assertEquals(1, count("execute in acnalock:acna run tp @s 1.0 6 3.5 180 0"));
		// The player never left the portal block. The next crossing comes 40 ticks after the first
		// (34 + 5 + 1), not earlier.
		server.tick(34);
		assertEquals(1, count("execute in acnalock:acna run forceload add"), "no crossing within 40 ticks");
		server.tick(1);
		assertEquals(2, count("execute in acnalock:acna run forceload add"));
		// what the tp command does: the player lands in Acna, then walks into the portal there
		p.teleportTo(acna, 1.0, 6, 3.5, 180, 0);
		server.tick(40);
		// On the way back, the stored `pt_oy` of 65 sets the arrival height in the overworld, with
		// z 6.9 just in front of the frame.
		p.teleportTo(0.5, 6, 0.5);
		server.tick(1);
		assertEquals(1, count("execute in minecraft:overworld run tp @s 0.5 65.0 6.9"));
		// a second crossing reuses the arrival portal
		server.tick(40);
		p.teleportTo(ow, 0.5, 65, 5.5, 0, 0);
		// The third crossing to Acna lands at the same spot, so the arrival portal built the first
		// time is reused.
		server.tick(46);
		assertEquals(3, count("execute in acnalock:acna run tp @s 1.0 6 3.5"));
	}

	@Test
	void aStillPlayerAtNightSeesAnAcnaPastTheGlassWhichGoesWhenHeMoves() {
		floor(ow, 6);
		set(ow, 0, 65, 2, Blocks.GLASS);
		ow.setDayTime(14000);
		// A gold floor with glass at (0, 65, 2) at night. The summon command is waited for, and
		// the entity it would create is then added by hand with the same tag.
		assertTrue(tickUntil(6000, () -> count("summon acnalock:acna 0.5 64 4.5 {NeoForgeData:{type:8d},Tags:[\"acna_vitre\"]") == 1));
		AcnaEntity a = acnaAt(ow, 0.5, 64, 4.5);
		a.addTag("acna_vitre");
		server.tick(5);
		assertFalse(a.isRemoved());
		// While the player is still for 5 ticks the Acna stays; turning the yaw to 30 removes it
		// on the next tick.
		p.setYRot(30);
		server.tick(1);
		assertTrue(a.isRemoved());
	}

	@Test
	void theStaringAcnaWakesAfter100TicksOfLookingAndScreamsAtContact() {
		floor(ow, 20);
		assertTrue(tickUntil(400000, () -> p.getPersistentData().getDoubleOr("tp_st", 0) == 1));
		// The summon command reads "summon", type, x, y, z, so its parts 2 to 4 place the Acna
		// where the mod asked for it.
		String[] c = commands().stream().filter(x -> x.endsWith("{Tags:[\"acna_tape\"],NoAI:1b,Silent:1b,Invulnerable:1b}")).findFirst().get().split(" ");
		AcnaEntity a = acnaAt(ow, Double.parseDouble(c[2]), Double.parseDouble(c[3]), Double.parseDouble(c[4]));
		a.addTag("acna_tape");
		a.setNoAi(true);
		// Points the player's view at the Acna's eyes. Yaw is `atan2(-dx, dz)` and pitch is
		// `-asin(dy)` in degrees, the game's angle convention.
		var d = a.getEyePosition().subtract(p.getEyePosition()).normalize();
		p.setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
		p.setXRot((float) Math.toDegrees(-Math.asin(d.y)));
		// 99 ticks of looking leave the Acna without AI; the 100th wakes it, gives Darkness and
		// issues one facing teleport.
		server.tick(99);
		assertTrue(a.isNoAi());
		server.tick(1);
		assertFalse(a.isNoAi());
		assertTrue(p.hasEffect(MobEffects.DARKNESS));
		assertEquals(1, count("tp @s ~ ~ ~ facing"));
		// The Acna closes to less than 1.9 blocks and is removed within 400 ticks.
		assertTrue(tickUntil(400, a::isRemoved));
		assertTrue(a.distanceTo(p) < 1.9);
		var v = p.getData(AcnalockModVariables.PLAYER_VARIABLES);
		assertEquals(59, v.screamer, "60, counted down in the same tick");
		assertFalse(p.hasEffect(MobEffects.DARKNESS));
		// The client-side player is used, since the screamer procedures run on the client side.
		var client = net.minecraft.client.Minecraft.getInstance().player;
		BooleanSupplier shown = () -> AfficherScreamerProcedure.execute(client) || AfficherScreamerBProcedure.execute(client) || AfficherScreamerCProcedure.execute(client);
		// 58 ticks in, one of the three screamer overlays shows, with Slowness at amplifier 6. One
		// tick later the screamer counter reaches 0.
		server.tick(58);
		assertTrue(shown.getAsBoolean());
		assertEquals(6, p.getEffect(MobEffects.SLOWNESS).getAmplifier());
		server.tick(1);
		assertEquals(0, v.screamer);
		// Six ticks after the counter ends the overlay is gone, Slowness is back at amplifier 1
		// from the chase, and `scr_actif` is 0.
		server.tick(6);
		assertFalse(shown.getAsBoolean());
		assertEquals(1, p.getEffect(MobEffects.SLOWNESS).getAmplifier(), "the scream's Slowness is gone, the chase's is back");
		assertEquals(0, p.getPersistentData().getDoubleOr("scr_actif", -1));
	}

	@Test
	void theSombreAcnaBringsTheStormAndClearsTheNight() {
		server.tick(6); // past CacheTick's reset of a hiding left over from a reconnection
		AcnaEntity a = acnaAt(ow, 30, 64, 0);
		// With `DATA_sombre` at 1, this Acna is the one that should bring the storm.
		a.getEntityData().set(AcnaEntity.DATA_sombre, 1);
		var rodeur = AcnalockModEntities.RODEUR.get().create(ow, null);
		ow.addFreshEntity(rodeur);
		set(ow, 3, 64, 3, Blocks.TORCH);
		var v = p.getData(AcnalockModVariables.PLAYER_VARIABLES);
		set(ow, 7, 64, 6, AcnalockModBlocks.ARMOIRE.get());
		p.getPersistentData().putDouble("bx", 7);
		p.getPersistentData().putDouble("by", 64);
		p.getPersistentData().putDouble("bz", 6);
		v.cache = 1;
		p.getPersistentData().putDouble("fx", 7.5);
		p.getPersistentData().putDouble("hy", 64);
		p.getPersistentData().putDouble("fz", 7.5);
		// Within 10 ticks there is thunder and the action-bar text. The Rodeur is removed and the
		// Acna stays, and the player is pulled out of hiding to x 7.5. The torch is later removed,
		// within 6000 ticks.
		server.tick(10);
		assertEquals(1, count("weather thunder 12000"));
		assertEquals("Affronte la r\u00e9alit\u00e9", actionBar());
		assertTrue(rodeur.isRemoved() && !a.isRemoved());
		assertEquals(0, v.cache);
		assertEquals(7.5, p.getX());
		assertTrue(tickUntil(6000, () -> ow.getBlockState(new BlockPos(3, 64, 3)).isAir()));
	}

	@Test
	void theMorphTheRodeursNuggetsAndTheClockText() {
		// Setting `morph` gives Invisibility and creates a copy entity whose UUID is stored in
		// `morph_uuid`. The copy is a Rodeur, and it follows the player's x.
		p.getPersistentData().putString("morph", "rodeur");
		server.tick(10);
		assertTrue(p.hasEffect(MobEffects.INVISIBILITY));
		Entity copy = ow.getEntity(java.util.UUID.fromString(p.getPersistentData().getStringOr("morph_uuid", "")));
		p.teleportTo(4, 64, 4);
		server.tick(1);
		assertEquals(AcnalockModEntities.RODEUR.get(), copy.getType());
		assertEquals(4, copy.getX());
		// Emptying `morph` removes the copy and the Invisibility on the next tick.
		p.getPersistentData().putString("morph", "");
		server.tick(1);
		assertTrue(copy.isRemoved() && !p.hasEffect(MobEffects.INVISIBILITY));

		// ten seconds of holding the rodeur's stare: 1 or 2 nuggets, once
		p.teleportTo(0.5, 64, 0.5);
		p.setYRot(0);
		var rodeur = AcnalockModEntities.RODEUR.get().create(ow, null);
		rodeur.setNoAi(true);
		rodeur.setPos(0.5, 64, 10.5);
		ow.addFreshEntity(rodeur);
		java.util.function.Supplier<java.util.List<ItemEntity>> nuggets = () -> ow.getEntitiesOfClass(ItemEntity.class, rodeur.getBoundingBox().inflate(2));
		// 150 ticks of staring, then a single tick looking away, resets the count. 198 more ticks
		// give no nugget and the 199th gives one, so 200 unbroken ticks are needed.
		server.tick(150);
		p.setYRot(180);
		server.tick(1);
		p.setYRot(0);
		server.tick(198);
		assertTrue(nuggets.get().isEmpty(), "the look broke: the count restarted");
		server.tick(1);
		assertEquals(1, nuggets.get().size());
		assertTrue(nuggets.get().get(0).getItem().is(AcnalockModItems.PEPITE_OMBRE.get()) && nuggets.get().get(0).getItem().getCount() <= 2);
		// 300 more ticks of staring add no second drop.
		server.tick(300);
		assertEquals(1, nuggets.get().size());
		// About 660 ticks run in this test, which gives the 7 clock-text updates at one per 100
		// ticks.
		assertEquals(7, count("execute as @e[type=text_display,tag=horloge_txt,distance=..80]"), "every 100 ticks");
	}

	@Test
	void theLongiligneComesAfterSixNightsAndTheFourthNightInARowIsATrap() {
		floor(ow, 61);
		// Saving here means later saves write only data marked as changed, so the final check
		// shows that the night count is marked when it changes.
		server.saveAll(); // an autosave: from here only what is marked dirty is saved again
		for (int day = 0; day < 5; day++) {
			// Each pass starts at night on a new day and runs 9900 ticks. The extra player each
			// time must not raise the count beyond one per night.
			ow.setDayTime(day * 24000 + 13000);
			server.tick(9900);
			login("Bea" + day); // more players, still one night each
		}
		assertEquals(5, mv.acna_nuits);
		assertEquals(0, count("summon acnalock:longiligne"), "not before the sixth night");
		// Daylight is pushed back to 14000 each time, so the wait stays on nights until the summon
		// happens.
		assertTrue(tickUntil(400000, () -> {
			if (ow.isBrightOutside())
				ow.setDayTime(14000);
			return count("summon acnalock:longiligne") == 1;
		}));
		assertEquals(1, count("playsound minecraft:entity.warden.heartbeat hostile @s"));

		// On four nights in a row the player tries to sleep. The first three work, and the fourth
		// is refused with a single action-bar message, with `sl_n` left at 3.
		for (int day = 0; day < 4; day++) {
			ow.setDayTime(day * 24000 + 18000);
			host.sleep(p, new BlockPos(0, 64, 0));
			server.tick(100);
			assertEquals(day < 3, p.isSleeping(), "night " + day);
			p.stopSleeping();
		}
		assertEquals(3, p.getPersistentData().getDoubleOr("sl_n", 0));
		assertEquals(1, count("title @s actionbar {\"text\":\"Tu n'arrives pas"));
		p.teleportTo(acna, 0.5, 64, 0.5, 0, 0);
		acna.setDayTime(18000);
		host.sleep(p, new BlockPos(0, 64, 0));
		assertFalse(p.isSleeping(), "no bed works in Acna's dimension");
		// The saved state is reloaded into a new server, whose map variables must still hold at
		// least 6 nights.
		assertTrue(AcnalockModVariables.MapVariables.get(host.startServer(server.saveAll()).overworld()).acna_nuits >= 6, "the nights are saved");
	}

	@Test
	void anAcnaInAnEmptyFrameOpensIt() {
		frame(ow, 0, 5, false);
		// An Acna standing inside an empty frame along Z is removed within 5 ticks, and 31 ticks
		// later the frame holds a portal facing EAST.
		AcnaEntity a = acnaAt(ow, 0.5, 66, 5.5);
		tickUntil(5, a::isRemoved);
		assertTrue(a.isRemoved());
		server.tick(31);
		assertTrue(portal(ow, 0, 65, 6));
		assertEquals(Direction.EAST, ow.getBlockState(new BlockPos(0, 67, 5)).getValue(AcnaPortailBlock.FACING));
	}

	@Test
	void inAcnaTorchesTurnToCandlesAndMobsAreSummoned() {
		floor(acna, 33);
		set(acna, 2, 64, 2, Blocks.TORCH);
		set(acna, 2, 65, 3, Blocks.WALL_TORCH);
		p.teleportTo(acna, 0.5, 64, 0.5, 0, 0);
		// Within 8 ticks in Acna, the standing torch becomes a lit candle and the wall torch is
		// removed.
		server.tick(8);
		BlockState c = acna.getBlockState(new BlockPos(2, 64, 2));
		assertTrue(c.is(Blocks.CANDLE) && c.getValue(CandleBlock.LIT));
		assertTrue(acna.getBlockState(new BlockPos(2, 65, 3)).isAir());
		assertTrue(tickUntil(4000, () -> count("summon acnalock:") > 0));
	}

	@Test
	void inAcnaTheMobCapFollowsTheDifficulty() {
		floor(acna, 33);
		p.teleportTo(acna, 0.5, 64, 0.5, 0, 0);
		mv.acna_diff = 0;
		// With difficulty 0, three Guetteurs already nearby stop any summon for 1000 ticks.
		// Raising the difficulty to 2 lets summons resume.
		for (int i = 0; i < 3; i++) {
			var g = AcnalockModEntities.GUETTEUR.get().create(acna, null);
			g.setPos(i, 64, 5);
			acna.addFreshEntity(g);
		}
		server.tick(1000);
		assertEquals(0, count("summon acnalock:"));
		mv.acna_diff = 2;
		assertTrue(tickUntil(2000, () -> count("summon acnalock:") > 0));
	}

	void tunnel(int n) {
		// Breaks the block beside the player at foot height `n` times, placing it again each time
		// so that every break counts.
		for (int i = 0; i < n; i++) {
			set(ow, 1, 64, 0, Blocks.GOLD_BLOCK);
			host.breakBlock(p, new BlockPos(1, 64, 0));
		}
	}

	@Test
	void aLongTunnelAtFeetLevelCallsAHuntingAcna() {
		CompoundTag d = p.getPersistentData();
		p.teleportTo(0.5, 64, 0.5);
		int tries = 0;
		// A block broken at y 70, not at foot height, resets `tun_n` to 0; ten foot-height breaks
		// bring it to 10. This repeats, up to 1000 times, until a threshold `tun_t` above 0 has
		// been drawn.
		while (d.getDoubleOr("tun_t", 0) <= 0 && tries++ < 1000) {
			set(ow, 1, 70, 0, Blocks.GOLD_BLOCK);
			host.breakBlock(p, new BlockPos(1, 70, 0));
			assertEquals(0, d.getDoubleOr("tun_n", -1));
			tunnel(10);
			assertEquals(10, d.getDoubleOr("tun_n", 0));
		}
		double t = d.getDoubleOr("tun_t", 0);
		assertTrue(t >= 10 && t <= 50, "threshold " + t);
		// Breaking up to the threshold brings one Acna next to the player, at the player's x of
		// 0.5, without setting `acna_force_chasseur`.
		tunnel((int) t - 10);
		var found = ow.getEntitiesOfClass(AcnaEntity.class, p.getBoundingBox().inflate(2));
		assertEquals(1, found.size());
		assertEquals(0.5, found.get(0).getX());
		assertFalse(mv.acna_force_chasseur);
	}

	@Test
	void noTunnelCountsInPhase2OrWithACalmAcnaAndAnAcnaNearbyStopsTheSpawn() {
		CompoundTag d = p.getPersistentData();
		mv.acna_phase = 2;
		// Breaks in phase 2, and with `acna_calme` at 1, leave `tun_n` at 0.
		tunnel(3);
		mv.acna_phase = 0;
		mv.acna_calme = 1;
		tunnel(3);
		assertEquals(0, d.getDoubleOr("tun_n", 0));
		mv.acna_calme = 0;
		acnaAt(ow, 40, 64, 0);
		// `tun_n` 11 and threshold 12 make the next break reach it. With an Acna already 40 blocks
		// away, `tun_t` becomes -1 and no second Acna appears within 48 blocks.
		d.putDouble("tun_y", 64);
		d.putDouble("tun_n", 11);
		d.putDouble("tun_t", 12);
		tunnel(1);
		assertEquals(-1, d.getDoubleOr("tun_t", 0));
		assertEquals(1, ow.getEntitiesOfClass(AcnaEntity.class, p.getBoundingBox().inflate(48)).size());
	}
}
