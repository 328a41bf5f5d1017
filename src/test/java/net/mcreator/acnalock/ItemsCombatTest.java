/*
 * Tests the mod's items, armour and death handling on a running server. Each test logs in a player
 * and sets up held items, armour, persistent-data flags or entities. It then drives play through
 * `host` calls and server ticks, and checks player variables, effects, recorded sounds and
 * particles, sent packets, issued commands and blocks. The helpers read the per-player variable
 * attachment, read a player's last packet as action-bar text, spawn an entity at exact coordinates
 * and fill the four armour slots. Two tests save and restart the server to check that state
 * survives.
 */
package net.mcreator.acnalock;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.entity.CopieurEntity;
import net.mcreator.acnalock.init.AcnalockModBlocks;
import net.mcreator.acnalock.init.AcnalockModEntities;
import net.mcreator.acnalock.init.AcnalockModItems;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.protocol.game.ClientboundSetActionBarTextPacket;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

class ItemsCombatTest extends ModTest {
	/**
	 * Taken once, when the test instance is built, so it refers to the overworld of the server
	 * that existed at that time.
	 */
	private final ServerLevel level = server.overworld();

	private static AcnalockModVariables.PlayerVariables vars(ServerPlayer p) {
		return p.getData(AcnalockModVariables.PLAYER_VARIABLES);
	}

	/**
	 * Casts the very last packet sent to the player, so it must be called right after the action
	 * that shows the action-bar text; any later packet makes the cast fail.
	 */
	private static String actionBar(ServerPlayer p) {
		return ((ClientboundSetActionBarTextPacket) p.connection.sent.get(p.connection.sent.size() - 1)).text().getString();
	}

	/**
	 * Creating, positioning and adding in one step returns a live entity at exact coordinates,
	 * which the reach and disc checks below depend on.
	 */
	private <T extends Entity> T spawn(EntityType<T> type, double x, double y, double z) {
		T e = type.create(level, EntitySpawnReason.EVENT);
		e.setPos(x, y, z);
		level.addFreshEntity(e);
		return e;
	}

	private static void wear(ServerPlayer p, Item... armour) {
		// Items fill the slots in head, chest, legs, feet order, and slots past the given items
		// are emptied, so `wear(p)` with no items strips all four.
		EquipmentSlot[] slots = { EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET };
		for (int i = 0; i < slots.length; i++)
			p.setItemSlot(slots[i], i < armour.length ? new ItemStack(armour[i]) : ItemStack.EMPTY);
	}

	@Test
	void drinkingAnguishRaisesFearUpToTheCap() {
		ServerPlayer p = login("Ana");
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.BOUTEILLE_ANGOISSE.get(), 2));
		host.useItem(p);
		// 32 ticks is enough for the drinking use to finish, so the effects, sound and message
		// have been applied by the time of the checks.
		server.tick(32);
		// `peur` starts at 0 here, so one bottle gives exactly 10, and the stack of 2 drops to 1.
		assertEquals(10, vars(p).peur);
		assertEquals(200, p.getEffect(MobEffects.NAUSEA).getDuration());
		assertEquals(80, p.getEffect(MobEffects.DARKNESS).getDuration());
		assertEquals(SoundEvents.WARDEN_HEARTBEAT, level.sounds.get(level.sounds.size() - 1).sound());
		assertEquals("L'angoisse coule dans tes veines... (+10 % de peur)", actionBar(p));
		assertEquals(1, p.getMainHandItem().getCount());

		// From 95, the pure bottle would go past 100, so the result shows the clamp at 100; its
		// longer effects (300 and 140 ticks) tell it apart from the plain bottle.
		vars(p).peur = 95;
		p.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
		// The main hand is emptied first, so the item in the off hand is the one used.
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(AcnalockModItems.BOUTEILLE_ANGOISSE_PURE.get()));
		host.useItem(p);
		server.tick(32);
		assertEquals(100, vars(p).peur);
		assertEquals(300, p.getEffect(MobEffects.NAUSEA).getDuration());
		assertEquals(140, p.getEffect(MobEffects.DARKNESS).getDuration());
		assertTrue(p.getOffhandItem().isEmpty());
	}

	@Test
	void eatingSacredFleshCalmsAndHeals() {
		ServerPlayer p = login("Ana");
		// The message promises a 15 % drop, but from 10 the result is 0, which shows that the
		// value stops at zero instead of going negative.
		vars(p).peur = 10;
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.CHAIR_SACREE.get()));
		host.useItem(p);
		server.tick(32);
		assertEquals(0, vars(p).peur);
		assertEquals(List.of(1, 200), List.of(p.getEffect(MobEffects.REGENERATION).getAmplifier(), p.getEffect(MobEffects.REGENERATION).getDuration()));
		assertEquals(List.of(1, 1200), List.of(p.getEffect(MobEffects.ABSORPTION).getAmplifier(), p.getEffect(MobEffects.ABSORPTION).getDuration()));
		assertEquals(ParticleTypes.END_ROD, level.particles.get(level.particles.size() - 1).type());
		assertEquals(SoundEvents.AMETHYST_BLOCK_CHIME, level.sounds.get(level.sounds.size() - 1).sound());
		assertEquals("Chair sacrée : tes forces reviennent... (-15 % de peur)", actionBar(p));
		assertTrue(p.getMainHandItem().isEmpty());
	}

	@Test
	void stressBallWearsOutAndBurstsAtTheFiftiethSqueeze() {
		ServerPlayer p = login("Ana");
		// Starting from 3 lets the count reach its floor of 0 well before the 49th squeeze.
		vars(p).peur = 3;
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(AcnalockModItems.BOULE_ANTISTRESS.get()));
		host.useItem(p);
		host.useItem(p);
		// After 4 ticks the third press is still inside the cooldown, so only the first of the
		// three presses counts: `peur` drops 3 to 2 and the damage goes 0 to 1.
		server.tick(4);
		host.useItem(p);
		assertEquals(2, vars(p).peur, "a press within 5 ticks is ignored");
		assertEquals(1, p.getOffhandItem().getDamageValue());
		// Each later squeeze waits exactly 5 ticks, the shortest gap that counts. Squeezes 2 to 49
		// bring the damage to 49, while `peur` stays at 0 once it reaches it.
		for (int i = 2; i <= 49; i++) {
			server.tick(5);
			host.useItem(p);
		}
		assertEquals(0, vars(p).peur);
		assertEquals(49, p.getOffhandItem().getDamageValue());
		assertTrue(messages(p).isEmpty());
		// The fiftieth counted squeeze destroys the ball and sends the single chat message.
		server.tick(5);
		host.useItem(p);
		assertTrue(p.getOffhandItem().isEmpty());
		assertEquals(List.of("La boule a éclaté."), messages(p));

		// with a ball in each hand, the main hand's is squeezed
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.BOULE_ANTISTRESS.get()));
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(AcnalockModItems.BOULE_ANTISTRESS.get()));
		server.tick(5);
		host.useItem(p);
		assertEquals(List.of(1, 0), List.of(p.getMainHandItem().getDamageValue(), p.getOffhandItem().getDamageValue()));
		// a squeeze with a bottle in the off hand does not drink it too
		p.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(AcnalockModItems.BOUTEILLE_ANGOISSE.get()));
		// The bottle is checked after 32 ticks: its count stays 1 and `peur` stays 0.0, the double
		// the variable holds.
		server.tick(5);
		host.useItem(p);
		server.tick(32);
		assertEquals(2, p.getMainHandItem().getDamageValue());
		assertEquals(List.of(1, 0.0), List.of(p.getOffhandItem().getCount(), vars(p).peur));
		// logged in again, the tick count starts over below the last squeeze's: the ball still works
		server = host.startServer(server.saveAll());
		p = login("Ana");
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.BOULE_ANTISTRESS.get()));
		server.tick(1);
		host.useItem(p);
		assertEquals(1, p.getMainHandItem().getDamageValue());
	}

	@Test
	void sacredSwordSlaysWhatIsInFrontButPlayersAndAcna() {
		ServerPlayer p = login("Ana");
		ServerPlayer other = login("Bea");
		// The Copieurs sit ahead, to the side, behind and farther out. Only the one ahead in reach
		// may be removed; the Acna and the other player stand in the same area and must survive.
		other.setPos(-0.5, 64, 2.5);
		CopieurEntity front = spawn(AcnalockModEntities.COPIEUR.get(), 0.5, 64, 3.5);
		CopieurEntity side = spawn(AcnalockModEntities.COPIEUR.get(), 3.5, 64, 2.5);
		CopieurEntity behind = spawn(AcnalockModEntities.COPIEUR.get(), 0.5, 64, -2.5);
		CopieurEntity far = spawn(AcnalockModEntities.COPIEUR.get(), 0.5, 64, 5.4);
		AcnaEntity acna = spawn(AcnalockModEntities.ACNA.get(), 1.5, 64, 2.5);
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.EPEE_SACREE.get()));
		host.swing(p, InteractionHand.MAIN_HAND);
		assertTrue(front.isRemoved());
		assertEquals(List.of(true, true, true, true, true), List.of(side.isAlive(), behind.isAlive(), far.isAlive(), acna.isAlive(), other.isAlive()));
	}

	@Test
	void armourSoftensDamageLessInABossFightAndNofallCancelsFalls() {
		ServerPlayer p = login("Ana");
		wear(p, AcnalockModItems.ARMURE_SACREE_HELMET.get(), AcnalockModItems.ARMURE_SACREE_CHESTPLATE.get());
		// 10 magic damage with the sacred helmet and chestplate leaves 14.5, so 5.5 is taken, a 45
		// % cut.
		p.hurtServer(level, level.damageSources().magic(), 10);
		assertEquals(14.5f, p.getHealth(), 1e-4);
		// With `combat` at 1, the same hit leaves 12.25, so 7.75 is taken, a 22.5 % cut, half of
		// the cut outside a fight.
		p.getPersistentData().putDouble("combat", 1);
		p.setHealth(20);
		p.hurtServer(level, level.damageSources().magic(), 10);
		assertEquals(12.25f, p.getHealth(), 1e-4);
		p.getPersistentData().putDouble("combat", 0);
		// Shadow helmet, chestplate and leggings with sacred boots give the same 14.5 as before.
		wear(p, AcnalockModItems.ARMURE_OMBRE_HELMET.get(), AcnalockModItems.ARMURE_OMBRE_CHESTPLATE.get(), AcnalockModItems.ARMURE_OMBRE_LEGGINGS.get(),
				AcnalockModItems.ARMURE_SACREE_BOOTS.get());
		p.setHealth(20);
		p.hurtServer(level, level.damageSources().magic(), 10);
		assertEquals(14.5f, p.getHealth(), 1e-4, "the larger share counts, 45 % of shadow, not the sum");

		wear(p);
		p.setHealth(20);
		// With `nofall` at 1 a fall hit is refused, and `hurtServer` returns false. The 2 magic
		// damage that follows still lands, bringing health from 20 to 18, so only falls are
		// cancelled.
		p.getPersistentData().putDouble("nofall", 1);
		assertFalse(p.hurtServer(level, level.damageSources().fall(), 6));
		p.hurtServer(level, level.damageSources().magic(), 2);
		assertEquals(18, p.getHealth());
		p.getPersistentData().putDouble("nofall", 0);
		// With the flag back at 0, the 6 fall damage is taken in full, from 18 to 12, since no
		// armour is worn.
		p.hurtServer(level, level.damageSources().fall(), 6);
		assertEquals(12, p.getHealth());
	}

	@Test
	void copieurFallsAtOneHitOfTheSacredSwordOnly() {
		ServerPlayer p = login("Ana");
		CopieurEntity c = spawn(AcnalockModEntities.COPIEUR.get(), 0.5, 64, 8.5);
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.EPEE_OMBRE.get()));
		// The shadow sword takes the Copieur only to 19 health, and an Acna's 2-damage attack to
		// 17. A single sacred-sword hit removes it whatever its health.
		host.attack(p, c);
		assertEquals(19, c.getHealth());
		c.hurtServer(level, level.damageSources().mobAttack(spawn(AcnalockModEntities.ACNA.get(), 0.5, 64, 9.5)), 2);
		assertEquals(17, c.getHealth());
		p.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(AcnalockModItems.EPEE_SACREE.get()));
		host.attack(p, c);
		assertTrue(c.isRemoved());
	}

	@Test
	void deathInABossFightKeepsEverythingAndClearsTheArena() {
		ServerPlayer p = login("Ana");
		p.getInventory().setItem(4, new ItemStack(AcnalockModItems.EPEE_SACREE.get()));
		p.setItemSlot(EquipmentSlot.HEAD, new ItemStack(AcnalockModItems.ARMURE_SACREE_HELMET.get()));
		p.giveExperienceLevels(7);
		// `ph`, `ax` and `az` give the arena's floor height and centre, (100.5, 0.5) at height 60.
		var pd = p.getPersistentData();
		pd.putDouble("combat", 1);
		pd.putDouble("ph", 60);
		pd.putDouble("ax", 100.5);
		pd.putDouble("az", 0.5);
		// Blocks are placed to test the clearing disc. The obsidian at the centre and the
		// blackstone at (116, 0), 16 from the centre, must go. At (116, 1) the distance is √(16² +
		// 1²) ≈ 16.03, outside. The blackstone at y 61 lies above `ph`, and the Acna block is
		// never cleared.
		level.setBlock(new BlockPos(100, 60, 0), Blocks.OBSIDIAN.defaultBlockState(), 3);
		level.setBlock(new BlockPos(116, 60, 0), Blocks.BLACKSTONE.defaultBlockState(), 3);
		level.setBlock(new BlockPos(116, 60, 1), Blocks.BLACKSTONE.defaultBlockState(), 3);
		level.setBlock(new BlockPos(100, 61, 0), Blocks.BLACKSTONE.defaultBlockState(), 3);
		level.setBlock(new BlockPos(101, 60, 0), AcnalockModBlocks.ACNA_BLOCK.get().defaultBlockState(), 3);
		// Only Acnas flagged `boss` near the arena are removed. `farBoss`, 100 blocks away, and
		// `friend`, without the flag, must stay.
		AcnaEntity boss = spawn(AcnalockModEntities.ACNA.get(), 100, 60, 0), farBoss = spawn(AcnalockModEntities.ACNA.get(), 200, 60, 0);
		AcnaEntity friend = spawn(AcnalockModEntities.ACNA.get(), 10, 64, 0);
		boss.getPersistentData().putDouble("boss", 1);
		farBoss.getPersistentData().putDouble("boss", 1);
		// Clearing the recorded commands first leaves only those issued by the death in the check
		// below.
		server.getCommands().sent.clear();

		p.hurtServer(level, level.damageSources().magic(), 100);
		// Nothing is dropped: no item entity lies within 50 blocks of the origin.
		assertTrue(level.getEntitiesOfClass(ItemEntity.class, new AABB(-50, 0, -50, 50, 128, 50), e -> true).isEmpty());
		assertEquals(List.of(true, false, false), List.of(boss.isRemoved(), farBoss.isRemoved(), friend.isRemoved()));
		assertEquals(List.of("bossbar remove acnalock:acna"), commands());
		assertTrue(level.getBlockState(new BlockPos(100, 60, 0)).isAir());
		assertTrue(level.getBlockState(new BlockPos(116, 60, 0)).isAir());
		assertTrue(level.getBlockState(new BlockPos(116, 60, 1)).is(Blocks.BLACKSTONE), "outside the disc");
		assertTrue(level.getBlockState(new BlockPos(100, 61, 0)).is(Blocks.BLACKSTONE), "above ph");
		assertTrue(level.getBlockState(new BlockPos(101, 60, 0)).is(AcnalockModBlocks.ACNA_BLOCK.get()));

		// the server restarts before the respawn: nothing kept is lost
		server = host.startServer(server.saveAll());
		ServerPlayer back = host.respawn(login("Ana"));
		assertSame(AcnalockModItems.EPEE_SACREE.get(), back.getInventory().getItem(4).getItem());
		assertTrue(back.getItemBySlot(EquipmentSlot.HEAD).is(AcnalockModItems.ARMURE_SACREE_HELMET.get()));
		assertEquals(7, back.experienceLevel);
	}

	@Test
	void deathOutsideAFightDropsEverything() {
		ServerPlayer p = login("Ana");
		p.getInventory().setItem(4, new ItemStack(AcnalockModItems.EPEE_SACREE.get()));
		p.giveExperienceLevels(7);
		// `ph` is set but `combat` is not, so none of the arena handling must run.
		p.getPersistentData().putDouble("ph", 60);
		level.setBlock(new BlockPos(0, 60, 0), Blocks.OBSIDIAN.defaultBlockState(), 3);
		AcnaEntity boss = spawn(AcnalockModEntities.ACNA.get(), 5, 64, 0);
		boss.getPersistentData().putDouble("boss", 1);
		server.getCommands().sent.clear();
		p.hurtServer(level, level.damageSources().magic(), 100);
		// The sword is the only item held, so exactly one item entity is dropped.
		assertEquals(1, level.getEntitiesOfClass(ItemEntity.class, new AABB(-50, 0, -50, 50, 128, 50), e -> true).size());
		assertFalse(boss.isRemoved());
		assertTrue(commands().isEmpty());
		assertTrue(level.getBlockState(new BlockPos(0, 60, 0)).is(Blocks.OBSIDIAN));
		// After the respawn the inventory is empty and the 7 levels are gone.
		ServerPlayer back = host.respawn(p);
		assertTrue(back.getInventory().isEmpty());
		assertEquals(0, back.experienceLevel);
	}

	@Test
	void versionCommandAnswers() {
		ServerPlayer p = login("Ana");
		// The command is run as the player, and its answer reaches that player as one chat
		// message.
		host.command(p, "/acna version");
		assertEquals(List.of("Acna version : 1.9.5"), messages(p));
	}
}
