package net.mcreator.acnalock;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.phys.AABB;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/** Événements "surprise" : screamers rares.
 *  - Screamer inattendu : déclenché pendant que le joueur est occupé → jump-scare.
 *  - Contemplation : regard figé vers un bloc lointain et sombre → une tête surgit
 *    de ce bloc et fonce sur le joueur.
 *
 *  Réglages par joueur ("screamer" ou "screamers") :
 *    /acna screamer off   → désactive le screamer inattendu
 *    /acna screamer on    → le réactive
 *    /acna all off        → coupe TOUS les screamers
 *    /acna all on         → les remet à l'état normal */
@EventBusSubscriber
public class SurpriseEvents {

	private static final long JOUR = 24000L;

	/* Indices d'images du screamer : normal et grotte. */
	private static final double[] FRAMES = { 1.0, 3.0, 4.0, 5.0, 4.0, 3.0, 1.0, 4.0 };
	private static final double[] CAVE_FRAMES = { 2.0, 6.0, 7.0, 8.0, 7.0, 8.0, 8.0, 7.0 };

	/** Première connexion : le joueur reçoit le tag acna_muet, une seule fois
	 *  (marqué par msg_init). */
	@SubscribeEvent
	public static void onLogin(net.neoforged.neoforge.event.entity.player.PlayerEvent.PlayerLoggedInEvent event) {
		if (event.getEntity() instanceof ServerPlayer sp) {
			net.minecraft.nbt.CompoundTag pd = sp.getPersistentData();
			if (pd.getDoubleOr("msg_init", 0) == 0.0) {
				pd.putDouble("msg_init", 1);
				sp.addTag("acna_muet");
			}
		}
	}

	/** Sous-commande "off" : met la clé à 1 pour le joueur. */
	private static LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> reglage(String cle, String nom) {
		return net.minecraft.commands.Commands.literal("off").executes(ctx -> {
			net.minecraft.world.entity.Entity e = ctx.getSource().getEntity();
			if (e instanceof ServerPlayer sp) {
				sp.getPersistentData().putDouble(cle, 1);
				ctx.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
						.literal(nom + " : off"), false);
			}
			return 1;
		});
	}

	/** Sous-commande "on" : remet la clé à 0 pour le joueur. */
	private static LiteralArgumentBuilder<net.minecraft.commands.CommandSourceStack> reglageOn(String cle, String nom) {
		return net.minecraft.commands.Commands.literal("on").executes(ctx -> {
			net.minecraft.world.entity.Entity e = ctx.getSource().getEntity();
			if (e instanceof ServerPlayer sp) {
				sp.getPersistentData().putDouble(cle, 0);
				ctx.getSource().sendSuccess(() -> net.minecraft.network.chat.Component
						.literal(nom + " : on"), false);
			}
			return 1;
		});
	}

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// Both spellings get the same tree, and "all" is reachable under each registration of
		// "acna".
		for (String nom : new String[] { "screamers", "screamer" }) {
			event.getDispatcher().register(net.minecraft.commands.Commands.literal("acna")
					.then(net.minecraft.commands.Commands.literal(nom)
							.then(reglage("sj_off", "Screamer inattendu"))
							.then(reglageOn("sj_off", "Screamer inattendu")))
					.then(net.minecraft.commands.Commands.literal("all")
							.then(reglage("sj_all", "Tous les screamers"))
							.then(reglageOn("sj_all", "Tous les screamers"))));
		}
	}

	private static void cmd(ServerPlayer sp, ServerLevel sl, String c) {
		// The source stands at the player's position with the player as executor, so "~ ~ ~" in
		// the sound command points at the player.
		sl.getServer().getCommands().performPrefixedCommand(
				new CommandSourceStack(net.minecraft.commands.CommandSource.NULL, sp.position(),
						net.minecraft.world.phys.Vec2.ZERO, sl, LevelBasedPermissionSet.OWNER,
						"Acna", net.minecraft.network.chat.Component.literal("Acna"), sl.getServer(), sp),
				c);
	}

	/** Animation de screamer via l'overlay (timer scream_t + index scream_img). */
	private static void image(ServerPlayer sp, boolean on, double img) {
		AcnalockModVariables.PlayerVariables v = sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
		double ni = on ? img : 0, nt = on ? 3 : 0;
		// Sync is marked only on change, so an unchanged image is not re-sent every tick.
		if (v.scream_img != ni || v.scream_t != nt) {
			v.scream_img = ni;
			v.scream_t = nt;
			v.markSyncDirty();
		}
	}

	private static String tag(ServerPlayer sp) {
		// The entity id ties each head to one player. tete searches 60 blocks around the search
		// point, past the 56-block reach of the stare that places the head.
		return "acna_tete_" + sp.getId();
	}

	private static net.minecraft.world.entity.Display.ItemDisplay tete(ServerPlayer sp, ServerLevel sl,
			net.minecraft.world.phys.Vec3 around) {
		String t = tag(sp);
		java.util.List<net.minecraft.world.entity.Display.ItemDisplay> l = sl.getEntitiesOfClass(
				net.minecraft.world.entity.Display.ItemDisplay.class,
				new AABB(around, around).inflate(60),
				e -> e.entityTags().contains(t));
		// Only the first match is used if several heads carry the tag.
		return l.isEmpty() ? null : l.get(0);
	}

	/** Orchestre le screamer inattendu + la tête de la contemplation. */
	@SubscribeEvent
	public static void onTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer sp) || !(sp.level() instanceof ServerLevel sl))
			return;
		net.minecraft.nbt.CompoundTag pd = sp.getPersistentData();
		long gt = sl.getGameTime();

		/* Screamer inattendu : déclenché PENDANT que le joueur est occupé (UI ouverte, bras
		   en mouvement, ou objet en cours d'utilisation). */
		AcnalockModVariables.PlayerVariables vars = sp.getData(AcnalockModVariables.PLAYER_VARIABLES);
		// s is the step before this tick's increment. Step 1 plays the sound, 19 is the finale,
		// and 42 ends the sequence.
		int s = (int) pd.getDoubleOr("sj_s", 0);

		/* Tous les screamers coupés (sj_all). */
		if (pd.getDoubleOr("sj_all", 0) == 1) {
			/* "all off" = TOUS les screamers coupés net, y compris une séquence en cours
			   (tête, image) — aucun screamer, point. */
			if (s > 0) {
				var dh = tete(sp, sl, sp.position());
				if (dh != null) dh.discard();
				pd.putDouble("sj_s", 0);
				pd.putDouble("sj_cave", 0);
			}
			if (vars.screamer != 0 || vars.screamer_sombre || vars.scream_t != 0 || vars.scream_img != 0) {
				vars.screamer = 0;
				vars.screamer_sombre = false;
				vars.scream_t = 0;
				vars.scream_img = 0;
				vars.markSyncDirty();
			}
			return;
		}

		if (s > 0) {
			pd.putDouble("sj_s", s + 1);
			boolean cave = pd.getDoubleOr("sj_cave", 0) == 1;
			if (s == 1)
				cmd(sp, sl, "playsound " + (cave ? "acnahorreur:crt2" : "acnahorreur:crt")
						+ " hostile " + sp.getName().getString() + " ~ ~ ~ 3 1");
			if (cave && s < 19) {
				/* Grotte : la tête glisse du bloc fixé jusque devant le visage */
				var eye = sp.getEyePosition();
				var d = tete(sp, sl, eye);
				if (d != null) {
					var cur = d.position();
					var to = eye.subtract(cur);
					double rest = Math.max(1, 19 - s);
					// Each tick the head covers 1/rest of the gap still left, with rest = 19 - s.
					// At s = 1 it moves 1/18 of the way; at s = 18 rest is 1, so it lands on the
					// eyes just before the finale at 19.
					var nxt = cur.add(to.scale(1.0 / rest));
					d.teleportTo(nxt.x, nxt.y, nxt.z);
				}
			}
			if (s == 19) {
				if (cave) {
					var d = tete(sp, sl, sp.getEyePosition());
					if (d != null) d.discard();
				}
				// Amplifier 2 is Slowness III. Particles and icon are hidden.
				sp.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 50, 2, false, false, false));
				sp.addEffect(new MobEffectInstance(MobEffects.DARKNESS, 60, 0, false, false, false));
				vars.peur = Math.min(100, vars.peur + 25);
				vars.markSyncDirty();
			}
			/* Image : apparition des ticks 19 à 41 ; hors grotte, deux flashs
			   pendant la tension. */
			boolean show = false;
			if (s >= 19 && s <= 41) {
				/* Quelques ticks sans image pour faire clignoter l'apparition. */
				show = !(s == 30 || s == 31 || s == 35 || s == 38 || s == 39);
			} else if (!cave) {
				/* Deux flashs pendant la tension. */
				show = s == 9 || s == 13;
			}
			// Each frame is held 3 ticks: s = 19 gives index 0 and s = 41 gives index 7, one pass
			// through the 8 frames. Math.max keeps the index at 0 for the flashes at ticks 9 and
			// 13, where s - 19 is negative.
			image(sp, show, cave ? CAVE_FRAMES[Math.max(0, (s - 19) / 3) % CAVE_FRAMES.length]
					: FRAMES[Math.max(0, (s - 19) / 3) % FRAMES.length]);
			if (s >= 42) {
				image(sp, false, 1);
				pd.putDouble("sj_s", 0);
				pd.putDouble("sj_cave", 0);
			}
			return;
		}
		// A sequence already running has returned above, so it finishes even in creative or after
		// death.
		if (sp.isCreative() || sp.isSpectator() || sp.isDeadOrDying())
			return;
		if (pd.getDoubleOr("combat", 0) >= 1 || pd.getDoubleOr("rit_on", 0) >= 1
				|| vars.screamer > 0 || vars.scream_t > 0)
			return;

		/* Déclencheurs du screamer et de la contemplation fixe. */
		double next = pd.getDoubleOr("sj_next", 0);
		// A value of 0 means nothing is scheduled yet. The first screamer is set 1200 to 7199
		// ticks ahead.
		if (next == 0)
			pd.putDouble("sj_next", gt + 1200 + sl.getRandom().nextInt(6000));
		else if (pd.getDoubleOr("sj_off", 0) != 1.0 && gt >= next && (gt + sp.getId()) % 20 == 0) {
			/* Moment prévu atteint : il faut un moment où il est OCCUPÉ (UI, bras, objet) */
			boolean occupe = sp.containerMenu != sp.inventoryMenu
					|| sp.swinging || sp.isUsingItem();
			if (occupe && sl.getRandom().nextInt(40) == 0) {
				// The next unexpected screamer comes at least one full day later, plus up to 12000
				// ticks.
				pd.putDouble("sj_next", gt + JOUR + sl.getRandom().nextInt(12000));
				pd.putDouble("sj_s", 1);
				pd.putDouble("sj_cave", 0);
				return;
			}
		}

		/* Contemplation : joueur immobile, regard fixe. */
		net.minecraft.world.phys.Vec3 pos = sp.position();
		net.minecraft.world.phys.Vec3 look = sp.getLookAngle();
		net.minecraft.world.phys.Vec3 lp = new net.minecraft.world.phys.Vec3(
				pd.getDoubleOr("cv_px", 0), pd.getDoubleOr("cv_py", 0), pd.getDoubleOr("cv_pz", 0));
		net.minecraft.world.phys.Vec3 ll = new net.minecraft.world.phys.Vec3(
				pd.getDoubleOr("cv_lx", 0), pd.getDoubleOr("cv_ly", 0), pd.getDoubleOr("cv_lz", 0));
		/* "Immobile" = pas de déplacement ET regard fixe depuis le tick précédent. */
		boolean immobile = pos.distanceToSqr(lp) < 0.0006 && look.dot(ll) > 0.9995;
		pd.putDouble("cv_px", pos.x);
		pd.putDouble("cv_py", pos.y);
		pd.putDouble("cv_pz", pos.z);
		pd.putDouble("cv_lx", look.x);
		pd.putDouble("cv_ly", look.y);
		pd.putDouble("cv_lz", look.z);
		int c = (int) pd.getDoubleOr("cv_c", 0);
		/* Le joueur bouge, ou la contemplation est en pause (cv_next) : compteur remis à zéro. */
		if (!immobile || gt < pd.getDoubleOr("cv_next", 0)) {
			if (c != 0) pd.putDouble("cv_c", 0);
			return;
		}
		/* Le bloc fixé doit être loin ET sombre : regarder un mur éclairé
		   ne s'accumule pas, regarder une grotte noire oui. */
		if (gt % 2 != 0) return;
		net.minecraft.world.phys.HitResult hr = sp.pick(56.0, 1.0F, false);
		boolean sombre = false;
		BlockPos hp = null;
		if (hr instanceof net.minecraft.world.phys.BlockHitResult bh
				&& bh.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
			// This is the air cell in front of the hit face. Light is measured there, and the head
			// spawns there.
			hp = bh.getBlockPos().relative(bh.getDirection());
			boolean loin = bh.getLocation().distanceToSqr(sp.getEyePosition()) > 20.0 * 20.0;
			sombre = loin && sl.getBrightness(net.minecraft.world.level.LightLayer.BLOCK, hp) <= 2
					&& sl.getBrightness(net.minecraft.world.level.LightLayer.SKY, hp) <= 2
					&& !sl.canSeeSky(hp);
		}
		if (!sombre) {
			pd.putDouble("cv_c", 0);
			return;
		}
		c += 2;
		pd.putDouble("cv_c", c);
		if (c < 100) return;
		pd.putDouble("cv_c", 0);
		/* Déclenche : la tête surgit du bloc fixé, se rapproche, finale */
		pd.putDouble("cv_next", gt + 9000 + sl.getRandom().nextInt(6000));
		net.minecraft.world.phys.Vec3 start = new net.minecraft.world.phys.Vec3(
				hp.getX() + 0.5, hp.getY() + 0.9, hp.getZ() + 0.5);
		String t = tag(sp);
		cmd(sp, sl, String.format(java.util.Locale.ROOT, "summon item_display %.2f %.2f %.2f"
				+ " {Tags:[\"acna_tete\",\"%s\"],billboard:\"center\",view_range:3f"
				+ ",teleport_duration:2,brightness:{sky:15,block:15}"
				+ ",transformation:{left_translation:[0f,0f,0f],right_translation:[0f,0f,0f]"
				+ ",left_rotation:[0f,0f,0f,1f],right_rotation:[0f,0f,0f,1f]"
				+ ",scale:[3.4f,3.4f,3.4f]}"
				+ ",item:{id:\"minecraft:paper\",count:1,components:{\"minecraft:item_model\":"
				+ "\"acnahorreur:tete_noire\"}}}", start.x, start.y, start.z, t));
		pd.putDouble("sj_s", 1);
		pd.putDouble("sj_cave", 1);
	}
}
