/*
 * Reacts to chat messages on the server to drive the Acna companion and its scripted apparitions.
 * onChat passes the player, position and raw text to execute, which tries three branches in order:
 * an "alXX <player>" code that summons a creature behind the target, sets the target's morph
 * string or forces the ritual state; a dialogue mode, active while the world flag acna_allie is 1,
 * that answers by keyword topic and mood tier or records an item request; and, while Acna is
 * present, uncalmed and in an early phase, fixed replies sent through commands. World state lives
 * in AcnalockModVariables.MapVariables and each player's persistent tag, and every mutation is
 * followed by markSyncDirty. Replies are delayed with AcnalockMod.queueServerWork.
 */
package net.mcreator.acnalock.procedures;

import java.util.List;

import javax.annotation.Nullable;

import net.mcreator.acnalock.AcnalockMod;
import net.mcreator.acnalock.entity.AcnaEntity;
import net.mcreator.acnalock.init.AcnalockModEntities;
import net.mcreator.acnalock.network.AcnalockModVariables;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.permissions.LevelBasedPermissionSet;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.LevelAccessor;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ServerChatEvent;

@EventBusSubscriber
public class AcnaChatProcedure {
	/**
	 * Runs once per chat message on the server. getRawText is the text as typed, so the patterns
	 * below see it before any chat decoration is added.
	 */
	@SubscribeEvent
	public static void onChat(ServerChatEvent event) {
		// The player's level and coordinates are read at the moment of the message and passed by
		// value. Later tasks read the live entity again instead.
		execute(event, event.getPlayer().level(), event.getPlayer().getX(), event.getPlayer().getY(), event.getPlayer().getZ(), event.getPlayer(), event.getRawText());
	}

	/**
	 * Entry point for callers that have no chat event. With a null event, a recognised code is
	 * still handled, but the chat message can't be cancelled.
	 */
	public static void execute(LevelAccessor world, double x, double y, double z, Entity entity, String msg) {
		execute(null, world, x, y, z, entity, msg);
	}

	/**
	 * Each branch that handles a message returns, so at most one of the three behaviours acts on a
	 * given message. When nothing matches, the message is left alone and goes out as normal chat.
	 */
	private static void execute(@Nullable Event event, LevelAccessor world, double x, double y, double z, Entity entity, String msg) {
		// Both checks come first because every branch below dereferences the entity and the text.
		if (entity == null || msg == null)
			return;
		// === Codes « alXX <joueur> » : rituel (50), invocation (01-10), morph (51, 89-99) ===
		{
			// Matches the whole message: "al", exactly two digits, then a name of 1 to 16 word
			// characters, with optional whitespace around them, in any letter case. "AL05 Steve"
			// matches, and so does "al05steve", where group 2 is "steve".
			java.util.regex.Matcher alM = java.util.regex.Pattern.compile("^\\s*al(\\d{2})\\s*(\\w{1,16})\\s*$", java.util.regex.Pattern.CASE_INSENSITIVE).matcher(msg);
			if (alM.matches()) {
				// Anything other than a player on a ServerLevel skips the code handling and falls
				// through to the dialogue branches.
				if (entity instanceof ServerPlayer caller && world instanceof ServerLevel wsl) {
					// The name is looked up among online players only. If nobody has that name,
					// control falls through and the message is treated as ordinary chat.
					ServerPlayer target = wsl.getServer().getPlayerList().getPlayerByName(alM.group(2));
					if (target != null) {
						// Cancelling hides the code from chat, but only once a real target is
						// found.
						if (event instanceof net.neoforged.neoforge.event.ServerChatEvent sce)
							sce.setCanceled(true);
						// The cooldown tag "al_t" is kept on the caller, not on the target, so one
						// caller can't summon repeatedly at different players.
						CompoundTag ct = caller.getPersistentData();
						long nowt = wsl.getGameTime();
						// group(1) is always two digits, so parsing can't fail and the code lies
						// in 0..99.
						int code = Integer.parseInt(alM.group(1));
						// Morph codes count down from 99. For example, 99 gives index 0, "acna",
						// and 89 gives index 10, "mains". The 11 entries cover 89..99 exactly.
						String[] morphType = {"acna", "acna_sombre", "aveugle", "longiligne", "guetteur", "souriante", "enfant_perdu", "rodeur", "ombre", "copieur", "mains"};
						// Morph codes ignore the summon cooldown and never set it. Code 51 stores
						// an empty string, which the message presents as returning to normal.
						if (code == 51 || (code >= 89 && code <= 99)) {
							target.getPersistentData().putString("morph", code == 51 ? "" : morphType[99 - code]);
							// Only the target is told. The caller gets no confirmation.
							target.sendSystemMessage(Component.literal(code == 51 ? "Tu redeviens toi-meme." : "Quelque chose change en toi...").withStyle(ChatFormatting.DARK_RED, ChatFormatting.ITALIC));
							return;
						}
						// Code 50 writes the ritual state directly: phase 2, three sacred deaths,
						// not dead, calm and ally counters cleared. One markSyncDirty covers all
						// five writes.
						if (alM.group(1).equals("50")) {
							AcnalockModVariables.MapVariables mvv = AcnalockModVariables.MapVariables.get(world);
							mvv.acna_phase = 2;
							mvv.acna_morts_sacre = 3;
							mvv.acna_mort = false;
							mvv.acna_calme = 0;
							mvv.acna_allie = 0;
							mvv.markSyncDirty();
							target.sendSystemMessage(Component.literal("Acna ne reviendra plus de lui-meme. Mais on peut encore l'appeler...").withStyle(ChatFormatting.GRAY, ChatFormatting.ITALIC));
							// Reference comparison is enough here: a caller who targets themselves
							// gets only the one message.
							if (caller != target)
								caller.sendSystemMessage(Component.literal("Les conditions du rituel sont reunies.").withStyle(ChatFormatting.GRAY));
							return;
						}
						// "al_t" holds an absolute game time stored as a double. A call during the
						// cooldown returns silently. The message was already cancelled above, so
						// nothing appears.
						if (nowt >= (long) ct.getDoubleOr("al_t", 0)) {
							// This order differs from morphType. Code 01 summons "acna" and code
							// 10 summons "ombre".
							String[] typ = {"acna", "aveugle", "longiligne", "guetteur", "souriante", "enfant_perdu", "rodeur", "mains", "copieur", "ombre"};
							int idx = Integer.parseInt(alM.group(1));
							// Codes 00, 11..49 and 52..88 pass the cooldown check but summon
							// nothing and don't start the cooldown.
							if (idx >= 1 && idx <= typ.length) {
								// The cooldown is set before the command runs: 600 ticks, 30
								// seconds at the normal 20 ticks per second. It applies even if
								// the summon then fails.
								ct.putDouble("al_t", nowt + 600);
								// The target's own level is used, so the creature appears in the
								// target's dimension even when it differs from the caller's.
								ServerLevel tl = target.level() instanceof ServerLevel sl2 ? sl2 : wsl;
								// The command runs as the target, with owner permission, at the
								// target's position and facing. "^ ^ ^-6" is six blocks behind
								// where the target is looking.
								tl.getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, target.position(), target.getRotationVector(), tl, LevelBasedPermissionSet.OWNER, "Acna",
										Component.literal("Acna"), tl.getServer(), target), "execute at @s positioned ^ ^ ^-6 run summon acnalock:" + typ[idx - 1] + " ~ ~ ~");
							}
						}
						// Once a target is found, the code branch always returns, whether or not
						// anything was summoned, so the dialogue branches never see the code.
						return;
					}
				}
			}
		}
		// === Acna alliée qui discute avec le joueur qui l'accompagne ===
		if (entity instanceof ServerPlayer sp && world instanceof ServerLevel serverLevel && AcnalockModVariables.MapVariables.get(world).acna_allie == 1) {
			// Same world-wide variables as in the condition above. Patience changes made through
			// mv are shared by every player.
			AcnalockModVariables.MapVariables mv = AcnalockModVariables.MapVariables.get(world);
			// Every keyword test below assumes lowercase text. The original msg is left unchanged
			// here.
			String m = msg.toLowerCase();
			CompoundTag sd = sp.getPersistentData();
			// Each reply is sent 15 ticks later and only to the speaker, as a dark red "<Acna>"
			// line. Two replies queued in the same tick arrive together.
			java.util.function.Consumer<String> say = s -> AcnalockMod.queueServerWork(15, () -> sp.sendSystemMessage(Component.literal("<Acna> " + s).withStyle(ChatFormatting.DARK_RED)));
			// « merci » : ne répond que si le drapeau "merci" du joueur est posé.
			boolean nameCalled = m.contains("acna");
			// Politeness markers. Without one of them, a named request gets only the "ask nicely"
			// reply.
			boolean hasAsk = m.contains("tu peux") || m.contains("peux-tu") || m.contains("peux tu")
					|| m.contains("pourrais") || m.contains("s'il te pla") || m.contains("stp") || m.contains("svp");
			// Détection permissive : les verbes d'ordre/de quête suffisent.
			boolean requestYes = m.contains("apporte") || m.contains("donne") || m.contains("ramène") || m.contains("ramene")
					|| m.contains("cherche") || m.contains("trouve") || (hasAsk && nameCalled);
			// The order of the branches decides the outcome. For example, "acna donne-moi du pain"
			// has the name and a request verb but no politeness marker, so the answer is
			// "Demande-moi gentiment." Any message containing "merci" stops at this first branch.
			if (m.contains("merci")) {
				// The flag is consumed, so the thanks reply comes at most once for each time the
				// flag is set to 1. Otherwise the message gets no answer.
				if (sd.getDoubleOr("merci", 0) == 1) {
					sd.putDouble("merci", 0);
					say.accept("De rien.");
				}
			} else if (!nameCalled || !requestYes) {
				// Réponse contextuelle sinon : conversation par sujets, avec 3 paliers d'humeur.
				String raw = " " + m.replaceAll("[^\\p{L}0-9' -]", " ") + " ";
				// Mood tier from world patience: below 40 is 0, 40 to 74 is 1, 75 and above is 2.
				// For example, a patience of 50 picks the replies in column 2 of each topic row.
				int tier = mv.acna_patience < 40 ? 0 : (mv.acna_patience < 75 ? 1 : 2);
				// The speaker's name replaces "{n}" in replies.
				String pn = sp.getName().getString();
				// Each row holds the comma-separated keywords, then one reply pool per tier, with
				// "|" between alternatives. "@POS", "@VIENS" and "@PAT" are markers resolved
				// below. Rows are scanned in order and at most two answer, so earlier rows take
				// priority.
				String[][] topics = new String[][]{
					{"salut,bonjour,coucou,hello,bonsoir,hey,wesh,yo ", "...|Mhm.|Je t'ai entendu.", "Salut, mon ami.|Bonsoir, {n}.|Tu es là. Bien.|Hé... content de te voir.", "Salut, {n} ! Ça fait du bien de te voir.|Enfin quelqu'un à qui parler.|Bonsoir, mon ami. La nuit est calme."},
					{"ça va,ca va,comment vas,comment tu vas,tu vas bien,la forme,comment tu te sens", "Fatigué.|Pas vraiment.|Je tiens. À peine.", "Mieux, grâce à toi.|Calme. C'est nouveau pour moi.|Ça va. Et toi ?", "Bien. Vraiment bien.|Mieux que jamais, {n}.|Je me sens... léger."},
					{"qui es,t'es qui,tu es qui,ton nom,tu t'appelles,comment tu t'appelles,c'est quoi acna,qu'es-tu,que es-tu", "Acna. Rien de plus.|Celui qui te regardait.", "Juste Acna. Ton ami, maintenant.|Acna. J'étais autre chose avant.|Un reflet qui a pris vie. Appelle-moi Acna.", "Acna. Ton ami. C'est le plus beau titre que j'aie eu."},
					{"où es,ou es,t'es où,tu es où,où tu es,ou tu es,t'es ou,tu es ou,où êtes,où est tu,t'es ou", "@POS", "@POS", "@POS"},
					{"désolé,desole,pardon,excuse", "Je n'oublie rien.|Mhm.", "C'est oublié.|Ce n'est rien. J'en ai vu pire.", "Je ne t'en veux pas. Jamais.|Pardonné, mon ami."},
					{"t'es cool,t'es gentil,je t'aime,tu es gentil,bon acna,mon ami,mon pote,t'es sympa,tu es sympa,brave,copain", "...pourquoi dis-tu ça ?|Ne mens pas.", "Merci. Personne ne me l'avait jamais dit.|Tu es gentil aussi... pour un humain.", "Ça me réchauffe. Je croyais que j'en étais incapable.|Toi aussi, {n}. Toi aussi."},
					{"nul,idiot,stupide,moche,ferme-la,tais-toi,ta gueule,t'es con,tu es con,crétin,cretin,débile,debile", "Répète ça. Je te regarde.|Attention à tes mots.", "C'est blessant.|Je pensais qu'on était amis.|Tu ne le penses pas. J'espère.", "Même ça, je te le pardonne."},
					{"peur,effrayant,flippant,terrifiant,j'ai peur,flippe,angoisse", "Tu as raison d'avoir peur.|Je le sens d'ici.", "Je sais ce que c'est. J'ai été la peur.|N'aie pas peur. Je suis là maintenant.", "Plus rien ne te fera de mal tant que je suis là, {n}."},
					{"nuit,lune,minuit,obscur,dans le noir,ténèbres,tenebres", "La nuit m'appartient. Pas à toi.|Elle revient toujours.", "La nuit est mon ancienne maison.|À minuit, quelque chose bouge. Pas moi, cette fois.", "J'aime la nuit à tes côtés. Elle est moins seule."},
					{"jour,soleil,matin,lumière,lumiere,aube", "La lumière brûle.|Je préfère l'ombre.", "Le jour est étrange. Trop clair.|Le matin, tout semble inoffensif. Ce n'est pas vrai.", "Le soleil... c'est beau. Je ne l'avais jamais vraiment regardé."},
					{"pourquoi tu m'attaquais,pourquoi tu m'as attaqué,tu m'as tué,pourquoi tu me poursuivais,pourquoi tu me suivais,tu voulais me tuer,pourquoi tu me chassais", "Je n'avais pas le choix.|Ne rouvre pas ça.", "Je ne savais pas faire autrement. Maintenant, si.|Tu avais peur. Ça me nourrissait. Je suis désolé.", "C'était avant. Tu m'as montré autre chose, {n}."},
					{"souvenir,ton passé,ton passe,avant toi,ton histoire,d'où tu viens,d'ou tu viens", "Je ne m'en souviens plus. Ou je ne veux pas.|Trop sombre.", "Des couloirs. Des miroirs. Des yeux.|Je n'étais pas né. J'étais... attendu.", "J'avais oublié ce que c'était d'être quelqu'un. Tu me l'as rappelé."},
					{"tes yeux,ton regard,tu me regardes,pourquoi tu me regardes", "Je ne cligne jamais.|Je vois tout.", "Je ne sais pas faire autrement.|Ils ne s'éteignent jamais. Mais ils sont moins méchants.", "Je les ferme parfois, pour toi."},
					{"miroir,reflet", "Ne regarde pas trop longtemps.|Ils bougent quand tu cliques les yeux.", "Les reflets ne sont pas toujours les tiens.|Un miroir. Une porte, parfois.", "Les reflets m'ont créé. Je ne leur en veux pas."},
					{"combat,boss,te tuer,te battre,mourir,t'attaquer,t'affronter,tuer acna", "Tu n'y arriveras pas.|Essaie. Tu verras.", "Si c'est nécessaire, je comprendrai.|Pas aujourd'hui, j'espère.", "Je ne veux pas me battre contre toi."},
					{"épée sacrée,epee sacree,lame sacrée,fragment sacré,fragment sacre,chair sacrée,chair sacree,sacré,sacre ", "Ça brûle.|Éloigne ça de moi.", "C'est de l'énergie pure. Utile. Dangereuse.|Garde-la précieusement. Elle peut te sauver. Ou me blesser.", "Je lui fais confiance, si c'est toi qui la tiens."},
					{"faim,manger,bouffe,nourriture,j'ai faim,je mange", "Je ne mange pas. Je me nourris. Autrement.", "Je ne mange pas. Mais je te rapporte quelque chose, si tu le demandes gentiment.|Mange. Tu es fragile.", "Demande-moi, et je te rapporte de quoi manger. Sois poli."},
					{"dormir,sommeil,fatigué,fatigue,au lit,lit,sieste", "Ne dors pas. Pas ici.|Je veillerai. Peut-être.", "Dors. Je veille sur toi.|Les nuits sont longues. Repose-toi.", "Dors tranquille, {n}. Personne ne passera."},
					{"blague,drôle,drole,rigole,lol,mdr,haha,ptdr,xd", "Je ne ris pas.|Mhm.", "Haha. C'est... étrange. Je crois que j'ai ri.|Humour d'humain. Je m'y habitue.", "Tu me fais rire, {n}. C'est nouveau. J'aime ça."},
					{"tu fais quoi,que fais-tu,qu'est-ce que tu fais,qu'est ce que tu fais,tu fais quoi,tu fais koi", "J'attends.|Je regarde.", "Je te garde.|Je te suis. C'est ma façon de t'accompagner.|Je réfléchis à ce que je suis.", "Je profite de ta compagnie."},
					{"aide,aide-moi,au secours,à l'aide,a l'aide,help", "Débrouille-toi.|Chaque chose à son prix.", "Je suis là. Demande-moi quelque chose, poliment.|Dis-moi ce dont tu as besoin : « Acna, peux-tu m'apporter... ».", "Toujours, {n}. Tu n'as qu'à demander. « Acna, peux-tu m'apporter... »."},
					{"reste,reste là,reste la", "Je fais ce que je veux.", "Je ne te quitte pas.|Je suis déjà derrière toi.", "Où tu veux, mon ami."},
					{"âge,quel âge,age,ton âge,vieux", "Plus vieux que ces murs.", "Je ne sais pas. J'existe depuis la première peur.|Le temps ne passe pas pareil pour moi.", "Assez vieux pour savoir que tu es quelqu'un de bien."},
					{"tu aimes,ton préféré,ton prefere,tu préfères,tu preferes,t'aimes", "Le silence.|La peur des autres.", "Les nuits calmes. Et les gens qui ne fuient pas.|Les miroirs. Et toi, un peu.", "Les moments comme celui-ci."},
					{"au revoir,à demain,a demain,bye,bonne nuit,à plus,a plus,à bientôt,a bientot,ciao,adieu", "Tu reviendras.|On se reverra.", "À demain, mon ami.|Bonne nuit. Fais attention aux miroirs.|Je serai là.", "À bientôt, {n}. Je t'attendrai."},
					{"m'ennuie,ennui,s'ennuie,je m'ennuie,ennuyeux", "Tant mieux. L'ennui ne fait pas peur.", "Alors parle-moi. Je sais des choses.|Cherchons quelque chose à faire.", "Ensemble, on ne s'ennuie jamais, {n}."},
					{"tu es réel,t'es réel,tu es vivant,t'es vivant,tu existes,tu penses,tu ressens", "Assez réel pour te voir.", "Je ne sais pas. Je pense, donc... peut-être.|Je ressens. Surtout depuis que tu es là.", "Avec toi, oui. Je me sens vivant."},
					{"le portail,portail,dimension,monde d'acna,monde d'ombre", "N'y va pas.|Ce n'est pas un monde pour toi.", "Un monde vide, noir, sans soleil. Je peux t'y ouvrir la porte, si tu construis le cadre.|Les blocs Acna forment un cadre. Je dois le traverser pour l'ouvrir.", "Construis un cadre de blocs Acna et passe devant, je le traverserai pour toi. Mais ne reste pas trop là-bas."},
					{"merci", "...|Mhm.", "De rien.|Avec plaisir.", "Toujours, {n}."},
					{"météo,meteo,pleut,pluie,orage,soleil", "Le ciel ne m'intéresse pas.|La pluie couvre les bruits. Pratique.", "J'aime l'orage. Il cache mes pas.|La pluie, ça lave rien. Mais ça apaise.", "Un jour, on regardera l'orage ensemble."},
					{"nuit,dormir,sommeil,lit", "Dors si tu l'oses.|La nuit m'appartient.", "La nuit est mon moment préféré. Désolé si ça t'effraie.|Dors. Je veille.", "Dors tranquille, {n}. Je garde la maison."},
					{"jour,matin,lever du soleil", "Trop de lumière.|Hm.", "Le jour, je me repose. Pas toi ?|Le jour est bruyant.", "Le jour avec toi est moins long."},
					{"peur,effray,terrifi", "Tu as raison d'avoir peur.|Elle est là, la peur.", "Tout le monde a peur. Moi aussi, parfois.|La peur, ça se dompte. Un peu.", "Je serai là quand tu auras peur, {n}."},
					{"monstre,créature,creature,horreur", "Ils existent. Pas moi, pour eux.|Ne les regarde pas trop longtemps.", "Le Guetteur, la Souriante, le Longiligne... Ils me connaissent.|Ils sortent du portail. Je ne les contrôle pas.", "Ils ne te feront rien tant que je suis là."},
					{"guetteur", "Il te regarde. Toujours.|Ne le fixe pas.", "Le Guetteur ne bouge pas quand tu le vois. C'est quand tu ne le vois plus.|Garde-le en vue.", "Le Guetteur est timide. Presque."},
					{"souriante,sourire", "Elle sourit trop.|Ne lui réponds jamais.", "Son sourire est faux. Reste loin.|Elle apparaît quand tu es seul.", "Elle ne s'approchera pas de toi avec moi."},
					{"longiligne,grand", "Il est trop grand.|Il plie ce qu'il touche.", "Le Longiligne marche lentement. Ne cours pas, il aime ça.|Il ne te voit pas si tu restes immobile.", "Je le tiens à distance pour toi."},
					{"enfant perdu,enfant,gamin", "Il pleure. N'y va pas.|Ce n'est pas un enfant.", "L'Enfant perdu cherche quelqu'un. Ne l'écoute pas.|Il a l'air triste, mais il ne l'est pas.", "Même lui, je ne le laisse pas t'approcher."},
					{"noyé,noye,eau,noyade", "L'eau garde tout.|Ne nage pas la nuit.", "Le Noyé reste près de l'eau. Évite les lacs.|Il a froid. Ça le rend méchant.", "Ne va pas près des lacs la nuit, d'accord ?"},
					{"rôdeur,rodeur", "Il rôde. C'est son nom.|Hm.", "Le Rôdeur vit dans le monde d'Acna. Ne le suis pas.|Il me ressemble un peu.", "Je lui ai dit de te laisser tranquille."},
					{"armure", "Pour te protéger. Ou pas.|Fer, cuir... c'est du vent.", "L'armure d'ombre absorbe 60 pour cent. La sacrée, 90.|Fabrique-toi une armure d'ombre, au moins.", "Mets ton armure sacrée, {n}. Pour moi."},
					{"épée,epee,arme", "Pour te défendre.|Une lame, c'est froid.", "L'épée sacrée tue les créatures d'un seul coup.|Garde-la toujours sur toi.", "Une épée sacrée dans ta main me rassure."},
					{"talisman,amulette", "Il te protège un peu.|Garde-le.", "Le talisman calme la peur. Ne le perds pas.|Les créatures le sentent.", "Je l'ai béni pour toi, {n}."},
					{"fiole,bouteille,potion,extracteur", "Une bouteille. Pleine de peur.|N'en abuse pas.", "L'extracteur aspire ta peur. Utile, non ?|Les fioles d'angoisse donnent des fragments.", "Je suis fier de te voir t'en servir."},
					{"fragment,pépite,pepite", "Ça brille faiblement.|Hm.", "Avec huit pépites et une fiole, tu fais un fragment.|Les pépites d'ombre et sacrée ne sont pas pareilles.", "Tu as bien progressé, {n}."},
					{"minerai,minerais,ore", "Ils sont enterrés. Laisse-les.|Creuse sous terre, tu verras.", "Les minerais d'ombre et sacrés se cachent dans mon monde.|Ils brillent dans le noir.", "Les minerais sacrés sont à toi, {n}."},
					{"dimension,portail,monde", "Mon monde est sombre.|Tu n'y survivras pas.", "Mon monde est en dessous du tien. Fais attention.|Le portail reste ouvert tant que le cadre tient.", "Je t'y ferai visiter, un jour."},
					{"villageois,village,villageoi", "Ils parlent trop.|Ils ont peur de moi.", "Certains villageois sont étranges. Ils vendent mes objets.|Les villageois m'évitent.", "Les villageois t'aiment bien, {n}."},
					{"ami,amis,copain", "Je n'ai pas d'amis.|Hm.", "Un ami... Peut-être.|J'en ai eu un seul. Il est parti.", "Tu es mon seul ami, {n}."},
					{"famille,frère,frere,soeur,mère,mere,père,pere", "Je n'en ai plus.|Pas envie d'en parler.", "Je n'ai plus de famille. Seulement ce monde.|Tu en as une, toi ?", "Tu es ma famille maintenant."},
					{"seul,solitude,solitaire", "Seul, c'est mieux.|Je suis habitué.", "La solitude... on s'y fait.|Je suis souvent seul. Mais pas ce soir.", "Tu n'es plus seul, {n}. Moi non plus."},
					{"rêve,reve,cauchemar", "Je ne rêve pas.|Les cauchemars, c'est moi.", "Je rêve parfois de lumière.|Tes cauchemars, c'est peut-être moi. Désolé.", "Fais de beaux rêves, {n}."},
					{"mort,mourir,tuer", "On meurt tous.|Ne parle pas de ça.", "La mort... je la croise souvent.|Ne meurs pas, ça serait dommage.", "Je ne te laisserai pas mourir."},
					{"amour,aimer,coeur,cœur", "Hm. Non.|Ne sois pas ridicule.", "L'amour, c'est étrange. Je ne sais pas trop.|Les humains sont bizarres avec ça.", "Je tiens à toi, {n}. À ma façon."},
					{"musique,chanson,chanter", "Pas de musique ici.|Le silence est mieux.", "J'aime le silence. Mais parfois un air...|Je chantonne parfois. Ne le répète pas.", "Chante-moi quelque chose, un soir."},
					{"nom,t'appelle,tu t'appelles,appelles", "Acna. Ça suffit.|On m'appelle Acna.", "Acna. Et toi, {n}.|Mon vrai nom, je l'ai oublié.", "Acna. Mais pour toi, ce que tu veux."},
					{"âge,age,vieux,ans", "Plus vieux que toi.|Je ne compte plus.", "Très vieux. Je ne sais plus.|J'étais là avant ton monde.", "J'ai l'âge de mes souvenirs, {n}."},
					{"qui es-tu,qui es tu,tu es qui,t'es qui,qui est acna", "Je suis Acna.|Tu veux vraiment savoir ?", "Un gardien. Ou un prisonnier, selon le jour.|Je suis ce qui reste du monde d'Acna.", "Ton ami, {n}."},
					{"quoi de neuf,ça va,ca va,comment vas,comment tu vas", "Ça va.|Pareil qu'hier.", "Je vais bien. Merci de demander.|Ça va, un peu mieux depuis que tu es là.", "Mieux quand tu viens me voir, {n}."},
					{"bonjour,salut,coucou,hello,bonsoir", "...|Salut.", "Bonjour, {n}.|Salut. Tu vas bien ?", "Content de te voir, {n} !"},
					{"au revoir,bye,adieu,à plus,a plus,bonne nuit", "Va-t'en, alors.|Hm.", "À bientôt, {n}.|Fais attention à toi.", "Reviens vite, {n}. Je t'attendrai."},
					{"faim,manger,nourriture,cuisine", "Je ne mange presque pas.|Hm.", "Je mange les chairs sacrées. Toi, mange du pain.|Mange, tu es pâle.", "Prends soin de toi, {n}. Mange bien."},
					{"diamant,or,fer,charbon,lave", "Des cailloux.|Hm.", "Le Smoker a besoin de bons combustibles.|Le fer sert à tout. Même à se défendre.", "Tu en as trouvé beaucoup ?"},
					{"construire,maison,base,bâtir,batir", "Une maison ne te sauvera pas.|Hm.", "Construis une base solide. Avec des torches partout.|Les créatures n'aiment pas la lumière.", "Construis-moi une petite pièce, un jour."},
					{"torche,lumière,lumiere,lampe", "La lumière me gêne.|Hm.", "Les torches éloignent les créatures. Pas toutes.|La lumière rassure. Un peu.", "Allume une torche pour moi, {n}."},
					{"boss,combat,combattre,bataille", "Tu n'étais pas prêt.|Hm.", "Tu m'as vaincu. Respect.|Le combat, c'est du passé.", "Je suis heureux que tu m'aies épargné."},
					{"épargner,epargne,pitié,pitie", "Tu n'avais pas à le faire.|Hm.", "Tu m'as épargné. Je m'en souviens.|Merci de ne pas avoir frappé.", "Je te dois la vie, {n}."},
					{"hiver,neige,froid,glace", "Le froid ne me fait rien.|Hm.", "L'hiver, tout est silencieux.|Couvre-toi bien.", "Prends une couverture, {n}."},
					{"nether,enfer,end,ender", "Pas mon monde.|Hm.", "Il y a pire que mon monde, tu sais.|J'y suis allé. Une fois.", "Je ne les aime pas, mais pour toi j'irais."},
					{"créeper,creeper,zombie,squelette,araignée,araignee", "Ils sont bêtes.|Hm.", "Les monstres normaux sont inoffensifs à côté de mes créatures.|Un creeper, c'est presque mignon.", "Ils ne t'approcheront pas, {n}."},
					{"aide,aider,secours,au secours", "Débrouille-toi.|Hm.", "Dis-moi ce qu'il te faut.|Je peux apporter quelque chose.", "Je suis là, {n}. Dis-moi tout."},
					{"secret,mystère,mystere,histoire,légende,legende", "Pas ton affaire.|Hm.", "Il y a un secret sous ton monde. Cherche-le.|Le monde d'Acna a une histoire.", "Je te raconterai un soir, {n}."},
					{"joli,beau,belle,jolie", "...|Hm.", "Merci. Ça me touche.|Tu es gentil.", "Toi aussi, {n}."},
					{"blague,drôle,drole,rire,rigol", "Je ne ris pas.|Hm.", "Une blague ? Un creeper entre dans un bar... il explose.|Je ris rarement.", "Ça me fait rire quand tu ris, {n}."},
					{"mine,miner,creuser,caverne,grotte", "Sous terre, tout est possible.|Hm.", "Les grottes sont plus sûres que la surface.|Les mines sentent la peur.", "Creuse prudemment, {n}."},
					{"mer,océan,ocean,bateau,poisson,pêche,peche", "L'eau, bof.|Hm.", "Le Noyé vit près de l'eau. Prudence.|La mer est calme la nuit.", "On pêchera ensemble, un jour."},
					{"animal,chien,chat,loup,cheval,vache,cochon", "Les animaux me fuient.|Hm.", "Les animaux sentent ma présence.|Un loup peut être loyal.", "J'aime bien ton chien, {n}."},
					{"jeu,jouer,partie,s'ennuie,ennuie", "Je ne joue pas.|Hm.", "On pourrait jouer à cache-cache.|Je m'ennuie parfois.", "Jouons un peu, {n} !"},
					{"trésor,tresor,coffre,butin", "Ce n'est pas à moi.|Hm.", "Le vrai trésor, c'est la chair sacrée.|Cherche sous terre.", "Je t'aiderais bien à chercher."},
					{"magie,sort,enchant,ench", "Pas de magie ici.|Hm.", "La magie de mon monde est sombre.|Les enchantements aident, c'est vrai.", "Je pourrais t'en apprendre un peu."},
					{"viens,viens ici,approche,rejoins-moi,rejoins moi,reviens,suis-moi,suis moi", "@VIENS", "@VIENS", "@VIENS"},
					{"patience,ta patience,énervé,enerve,en colère,en colere,fâché,fache,m'en veux", "@PAT", "@PAT", "@PAT"}
				};
				// Counts the replies sent for this message. It is capped at two below and checked
				// for zero afterwards.
				int answered = 0;
				for (String[] topic : topics) {
					boolean matched = false;
					// Keywords are trimmed because some entries carry trailing spaces, such as "yo
					// " and "sacre ". Empty pieces are skipped.
					for (String w : topic[0].split(",")) {
						w = w.trim();
						if (w.isEmpty())
							continue;
						// Keywords of up to four characters must be whole words in raw, which has
						// other symbols turned into spaces and is padded with a space on each
						// side. "lit" matches "au lit" but not "politesse". Longer keywords are
						// plain substrings of m, so "effray" matches "effrayant".
						if (w.length() <= 4 ? raw.contains(" " + w + " ") : m.contains(w)) {
							matched = true;
							break;
						}
					}
					if (!matched)
						continue;
					// Identity comparison with row 5, the compliments row. Each match adds 3
					// patience, capped at 100, so 98 becomes 100.
					if (topic == topics[5] && mv.acna_patience < 100) { // « t'es gentil » remonte la patience
						mv.acna_patience = Math.min(100, mv.acna_patience + 3);
						mv.markSyncDirty();
					}
					// Tier 0..2 selects column 1..3, and one alternative is drawn at random from
					// the level's random source.
					String[] pool = topic[1 + tier].split("\\|");
					String rep = pool[serverLevel.getRandom().nextInt(pool.length)].replace("{n}", pn);
					// The location marker starts as a refusal. It is replaced only when patience
					// is at least 20.
					if (rep.equals("@POS")) { // « où es-tu » → position réelle ou rendez-vous
						rep = "Laisse-moi tranquille.";
						final ServerPlayer caller = sp;
						if (mv.acna_patience >= 20) {
							// Looks for allied Acna entities (tag "allie" above 0) inside the
							// player's box grown by 300 blocks on each side. The first entity
							// returned is used.
							List<AcnaEntity> allys = serverLevel.getEntitiesOfClass(AcnaEntity.class, caller.getBoundingBox().inflate(300), a -> a.getPersistentData().getDoubleOr("allie", 0) > 0);
							if (!allys.isEmpty()) {
								AcnaEntity ally = allys.get(0);
								// The int casts truncate toward zero, so x = -3.7 is reported as
								// -3.
								rep = "Je suis à " + (int) ally.getX() + ", " + (int) ally.getY() + ", " + (int) ally.getZ() + ".";
							} else {
								// With no ally nearby, a new one is placed 28 blocks from the
								// player in a random direction. Its height comes from the
								// heightmap that ignores leaves, so it stands on the top solid
								// surface.
								double ang = serverLevel.getRandom().nextDouble() * Math.PI * 2;
								double dx = caller.getX() + Math.cos(ang) * 28, dz = caller.getZ() + Math.sin(ang) * 28;
								int sy = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(dx), (int) Math.floor(dz));
								// If creation returns null, the reply stays the refusal.
								AcnaEntity na = AcnalockModEntities.ACNA.get().create(serverLevel, net.minecraft.world.entity.EntitySpawnReason.MOB_SUMMONED);
								if (na != null) {
									na.setPos(dx, sy, dz);
									// Setting "allie" to 2 before adding the entity means later
									// searches with the "allie" above 0 filter find it.
									na.getPersistentData().putDouble("allie", 2);
									serverLevel.addFreshEntity(na);
									// Glowing lasts 2400 ticks with particles and icon hidden, so
									// the player can spot it from the given coordinates.
									na.addEffect(new MobEffectInstance(MobEffects.GLOWING, 2400, 0, false, false, false));
									rep = "Je suis à " + (int) dx + ", " + sy + ", " + (int) dz + ". Viens.";
								}
							}
						}
					}
					// Patience is truncated to an int for display. The thresholds are 75, 40 and
					// 20, so a patience of 30 gives "Je commence à m'énerver...".
					if (rep.equals("@PAT")) {
						int pcent = (int) mv.acna_patience;
						rep = "Ma patience ? " + pcent + " %. "
								+ (pcent >= 75 ? "Je suis tranquille." : pcent >= 40 ? "Ça va, mais ne m'énerve pas." : pcent >= 20 ? "Je commence à m'énerver..." : "Je suis furieux.");
					} else if (rep.equals("@VIENS")) {
						// The come-here marker needs patience of at least 25. The arrival point is
						// 20 blocks away in a random direction and is computed even when it ends
						// up unused.
						rep = "Laisse-moi tranquille.";
						final ServerPlayer caller = sp;
						if (mv.acna_patience >= 25) {
							List<AcnaEntity> allys = serverLevel.getEntitiesOfClass(AcnaEntity.class, caller.getBoundingBox().inflate(300), a -> a.getPersistentData().getDoubleOr("allie", 0) > 0);
							AcnaEntity ally = allys.isEmpty() ? null : allys.get(0);
							double ang = serverLevel.getRandom().nextDouble() * Math.PI * 2;
							double dx = caller.getX() + Math.cos(ang) * 20, dz = caller.getZ() + Math.sin(ang) * 20;
							int sy = serverLevel.getHeight(net.minecraft.world.level.levelgen.Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, (int) Math.floor(dx), (int) Math.floor(dz));
							// No ally means a new one is spawned at the arrival point. An ally
							// more than 40 blocks away is moved there. A closer ally stays where
							// it is.
							if (ally == null) {
								ally = AcnalockModEntities.ACNA.get().create(serverLevel, net.minecraft.world.entity.EntitySpawnReason.MOB_SUMMONED);
								if (ally != null) {
									ally.setPos(dx, sy, dz);
									ally.getPersistentData().putDouble("allie", 2);
									serverLevel.addFreshEntity(ally);
								}
							} else if (ally.distanceTo(caller) > 40) {
								ally.teleportTo(dx, sy, dz);
							}
							// The "vient" and "parle" tags are set and the ally glows for 600
							// ticks only when an ally exists. Only then does the reply become
							// "J'arrive.".
							if (ally != null) {
								ally.getPersistentData().putDouble("vient", 1);
								ally.getPersistentData().putDouble("parle", 0);
								ally.addEffect(new MobEffectInstance(MobEffects.GLOWING, 600, 0, false, false, false));
								rep = "J'arrive.";
							}
						}
					}
					// Each matching row sends exactly one reply, after any marker has been
					// resolved.
					say.accept(rep);
					// Stops after two rows have answered, even if more keywords match.
					if (++answered >= 2)
						break;
				}
				// A message that names Acna but matches no topic still gets a generic reply for
				// the current tier. A message that does neither gets no reply.
				if (answered == 0 && nameCalled) {
					String[][] rien = new String[][]{
						{"...|Quoi ?|Ne m'appelle pas pour rien."},
						{"Je t'écoute.|Oui ?|Hm ?|Je suis là."},
						{"Oui, {n} ?|Je t'écoute, mon ami.|Dis-moi."}
					};
					// Each tier row of rien holds a single "|"-separated pool.
					String[] pool = rien[tier][0].split("\\|");
					say.accept(pool[serverLevel.getRandom().nextInt(pool.length)].replace("{n}", pn));
				}
			} else if (!hasAsk) {
				// Reached when the name and a request verb are present but no politeness marker.
				say.accept("Demande-moi gentiment.");
			} else if (sd.getDoubleOr("req_n", 0) > 0) {
				// Une seule demande à la fois.
				say.accept("Patience. Je m'en occupe déjà.");
			} else {
				// Mots français → identifiant d'objet (" or" ne reconnaît « or » qu'en début de mot).
				String[][] mots = new String[][]{
					{"pomme d'or", "golden_apple"}, {"pomme de terre", "baked_potato"},
					{"fragment sacr", "acnalock:fragment_sacree"}, {"fragment d'ombre", "acnalock:fragment_ombre"}, {"chair sacr", "acnalock:chair_sacree"},
					{"netherite", "netherite_ingot"},
					{"diamant", "diamond"}, {"émeraude", "emerald"}, {"emeraude", "emerald"}, {"charbon", "coal"},
					{"cuivre", "copper_ingot"}, {"fer", "iron_ingot"}, {" or", "gold_ingot"},
					{"torche", "torch"}, {"pain", "bread"}, {"steak", "cooked_beef"}, {"viande", "cooked_beef"},
					{"poulet", "cooked_chicken"}, {"poisson", "cooked_cod"}, {"pomme", "apple"},
					{"carotte", "carrot"}, {"patate", "baked_potato"}, {"gâteau", "cake"},
					{"flèche", "arrow"}, {"fleche", "arrow"}, {"arc", "bow"}, {"bouclier", "shield"},
					{"épée", "iron_sword"}, {"epee", "iron_sword"}, {"pioche", "iron_pickaxe"},
					{"hache", "iron_axe"}, {"pelle", "iron_shovel"}, {"cuir", "leather"},
					{"laine", "white_wool"}, {"redstone", "redstone"}, {"lapis", "lapis_lazuli"},
					{"obsidienne", "obsidian"}, {"planche", "oak_planks"}, {"bois", "oak_log"},
					{"pierre", "cobblestone"}, {"verre", "glass"}, {"sable", "sand"}, {"terre", "dirt"},
					{"os", "bone"}, {"ficelle", "string"}, {"poudre", "gunpowder"},
					{"perle", "ender_pearl"}, {"livre", "book"}, {"papier", "paper"},
					{"sucre", "sugar"}, {"blé", "wheat"}, {"ble", "wheat"}, {"seau", "bucket"},
					{"lit", "white_bed"}, {"coffre", "chest"}, {"quartz", "quartz"},
					{"totem", "totem_of_undying"}, {"expérience", "experience_bottle"}, {"experience", "experience_bottle"},
					{"selle", "saddle"}, {"tnt", "tnt"}};
				// The item is resolved in three stages, each tried only if the previous one found
				// nothing: the French word table, then any single word that is a vanilla item id,
				// then the whole phrase as an id.
				String itemId = null;
				for (String[] kv : mots) {
					// The first entry found in the table wins, so longer phrases must come before
					// their parts. "pomme d'or" and "pomme de terre" are listed before "pomme" and
					// "terre". The leading space lets " or" match at the very start of the
					// message.
					if ((" " + m).contains(kv[0])) {
						itemId = kv[1];
						break;
					}
				}
				if (itemId == null) {
					// N'importe quel objet du jeu, même non listé ("demande-moi un beacon").
					for (String tok : m.replaceAll("[^a-z0-9_ ]", " ").split(" +")) {
						// Tokens contain only a-z, 0-9 and underscore, so they always form a valid
						// id path. Accented letters are removed. Tokens of two characters or fewer
						// are skipped. "acna peux-tu m'apporter un beacon" resolves to "beacon"
						// here.
						if (tok.length() > 2 && BuiltInRegistries.ITEM.containsKey(Identifier.parse("minecraft:" + tok))) {
							itemId = tok;
							break;
						}
					}
				}
				if (itemId == null) {
					// The whole phrase, minus "acna", becomes one snake_case id. The second
					// candidate also drops everything up to the first request verb. For example,
					// "acna peux tu apporter ender eye" becomes "peux_tu_apporter_ender_eye" and
					// then "ender_eye", which exists.
					String try1 = m.replaceAll("[^a-z0-9_ ]", " ").trim().replace("acna", "").trim().replaceAll(" +", "_");
					for (String t : new String[]{try1, try1.replaceFirst("^.*?(apporter|donner|ramener|chercher|trouver)_", "")}) {
						if (BuiltInRegistries.ITEM.containsKey(Identifier.parse("minecraft:" + t))) {
							itemId = t;
							break;
						}
					}
				}
				// If no item is found, the request ends here, before any patience is spent or any
				// request tag is written.
				if (itemId == null) {
					say.accept("Je ne sais pas ce que c'est...");
					return;
				}
				// Only table entries from this mod carry a namespace. Every other id is a bare
				// vanilla path.
				if (!itemId.contains(":"))
					itemId = "minecraft:" + itemId;
				// The count defaults to 16. The first run of digits in the message overrides it.
				// BigInteger avoids overflow on very long numbers, so "999999999999" becomes 64.
				int n = 16;
				java.util.regex.Matcher nm = java.util.regex.Pattern.compile("(\\d+)").matcher(m);
				if (nm.find())
					n = new java.math.BigInteger(nm.group(1)).min(java.math.BigInteger.valueOf(64)).intValue();
				// Clamps to 1..64, so a typed "0" becomes 1.
				n = Math.max(1, Math.min(64, n));
				// Substring checks, so any id containing these words counts as rare, including
				// every item from this mod. Rare requests cost 25 patience and others cost 10.
				boolean rare = itemId.contains("diamond") || itemId.contains("netherite") || itemId.contains("emerald") || itemId.contains("totem") || itemId.contains("golden_apple") || itemId.contains("acnalock");
				double cout = rare ? 25 : 10;
				// Patience is deducted even if it goes below zero. For example, 30 minus 25 for a
				// diamond leaves 5.
				mv.acna_patience -= cout;
				mv.markSyncDirty();
				// The request is stored on the speaker: item id, count, current day (default clock
				// time divided by 24000) twice, and position. A positive req_n blocks new requests
				// through the branch above.
				sd.putString("req_item", itemId);
				sd.putDouble("req_n", n);
				sd.putDouble("req_jour", serverLevel.getDefaultClockTime() / 24000L);
				sd.putDouble("req_jour_dernier", serverLevel.getDefaultClockTime() / 24000L);
				sd.putDouble("req_x", sp.getX());
				sd.putDouble("req_y", sp.getY());
				sd.putDouble("req_z", sp.getZ());
				// At zero patience or below, the request is recorded but Acna says nothing.
				if (mv.acna_patience <= 0)
					return;
				// The reply depends on the patience left after the deduction: below 20, below 40,
				// or 40 and above.
				if (mv.acna_patience < 20)
					say.accept("...");
				else if (mv.acna_patience < 40)
					say.accept("Encore ?");
				else
					say.accept("D'accord... Demain matin.");
			}
			// Dialogue mode always returns here, so an allied Acna never also triggers the
			// apparition replies below.
			return;
		}
		// Scripted replies need Acna present, a phase below 2 and no calm timer running.
		if (AcnalockModVariables.MapVariables.get(world).acna_presente && AcnalockModVariables.MapVariables.get(world).acna_phase < 2 && AcnalockModVariables.MapVariables.get(world).acna_calme <= 0) {
			// Lowercasing once lets every pattern below use a-z classes only. Any reply needs one
			// of these patterns to match; other messages get nothing.
			msg = msg.toLowerCase();
			// Matches "where are you" forms only as separate words. "hé, t'es où ?" matches, but
			// "tu es ouvert" doesn't, because a letter follows "ou". (?s) lets the dots span line
			// breaks. Later else-if branches are tried only when earlier ones fail.
			if (msg.matches("(?s)(.*[^a-z])?(tu es|t'es|t es|tes|es-tu|es tu) (où|ou)([^a-z].*)?")) {
				// Première fois et aucune Acna à 48 blocs : « Derrière toi. » puis elle apparaît dans le dos du joueur.
				if (!AcnalockModVariables.MapVariables.get(world).acna_ouou && world.getEntitiesOfClass(AcnaEntity.class, new AABB(Vec3.ZERO, Vec3.ZERO).move(new Vec3(x, y, z)).inflate(48), e -> true).isEmpty()) {
					// The flag is set immediately, before the delayed tasks run, so the entrance
					// happens at most once per world. The check above also needs no Acna inside
					// the cube reaching 48 blocks from the speaker in each direction.
					AcnalockModVariables.MapVariables.get(world).acna_ouou = true;
					AcnalockModVariables.MapVariables.get(world).markSyncDirty();
					// After 30 ticks, the line goes to every player without the acna_muet tag, and
					// the speaker (@s) gets the advancement. Each command first checks that it is
					// on the server and that a server exists.
					AcnalockMod.queueServerWork(30, () -> {
						if (!entity.level().isClientSide() && entity.level().getServer() != null)
							entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
									entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> Derrière toi.\"}");
						if (!entity.level().isClientSide() && entity.level().getServer() != null)
							entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
									entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
						// The summon runs 15 ticks after the message, 45 after the chat. The
						// chasseur flag is true only while this synchronous summon command runs.
						// It is cleared in the same task, so only code that reads it during that
						// summon sees it set.
						AcnalockMod.queueServerWork(15, () -> {
							AcnalockModVariables.MapVariables.get(world).acna_force_chasseur = true;
							AcnalockModVariables.MapVariables.get(world).markSyncDirty();
							if (!entity.level().isClientSide() && entity.level().getServer() != null)
								entity.level().getServer().getCommands().performPrefixedCommand(
										new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(), entity.getDisplayName(), entity.level().getServer(), entity),
										"execute at @s rotated ~ 0 run summon acnalock:acna ^ ^ ^-1.5");
							AcnalockModVariables.MapVariables.get(world).acna_force_chasseur = false;
							AcnalockModVariables.MapVariables.get(world).markSyncDirty();
						});
					});
				} else {
					// Déjà répondu, ou Acna déjà proche : simple réplique.
					AcnalockMod.queueServerWork(30, () -> {
						// Same delayed pair of commands as the first encounter, but nothing is
						// summoned and the ouou flag is left unchanged.
						if (!entity.level().isClientSide() && entity.level().getServer() != null)
							entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
									entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> Tout près...\"}");
						if (!entity.level().isClientSide() && entity.level().getServer() != null)
							entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
									entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
					});
				}
			} else if (msg.matches("(?s).*qui es.?tu.*")) {
				// ".?" accepts "qui es-tu", "qui es tu" and "qui estu".
				AcnalockMod.queueServerWork(30, () -> {
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> Je m'appelle Acna.\"}");
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
				});
			} else if (msg.matches("(?s).*(ça|ca|sa) va.*")) {
				// "sa va" is accepted as well as "ça va" and "ca va".
				AcnalockMod.queueServerWork(30, () -> {
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> Horriblement bien.\"}");
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
				});
			} else if (msg.contains("salut")) {
				// A plain substring test, so "salut" anywhere in the message triggers this reply.
				AcnalockMod.queueServerWork(30, () -> {
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> Salut...\"}");
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
				});
			} else if (msg.contains("acna")) {
				// Simple mention de son nom : réponse brouillée.
				AcnalockMod.queueServerWork(30, () -> {
					// The only reply that is not readable text: a red line of repeated letters
					// that the client shows scrambled.
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "tellraw @a[tag=!acna_muet] {\"text\":\"<Acna> \",\"extra\":[{\"text\":\"aaaaaaaaaaaaaaaaaaaa\",\"color\":\"red\",\"obfuscated\":true}]}");
					if (!entity.level().isClientSide() && entity.level().getServer() != null)
						entity.level().getServer().getCommands().performPrefixedCommand(new CommandSourceStack(CommandSource.NULL, entity.position(), entity.getRotationVector(), entity.level() instanceof ServerLevel ? (ServerLevel) entity.level() : null, LevelBasedPermissionSet.OWNER, entity.getName().getString(),
								entity.getDisplayName(), entity.level().getServer(), entity), "advancement grant @s only acnalock:suc_il_ma_parle");
				});
			}
		}
	}
}
