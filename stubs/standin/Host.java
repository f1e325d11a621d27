// The stand-in host: loads a mod as Forge 47 does and runs a plain single-player game of Minecraft 1.20.1 around it:
// a flat world on a server level and a client level, a player, ticks, item use, saving, stopping and drawing.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.block.BlockRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.server.ServerStoppingEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;

public class Host {
    // The flat world's own blocks.
    private static final Block BOTTOM = new Block("bedrock", -1f, false), STONE = new Block("stone", 1.5f, false),
            DIRT = new Block("dirt", 0.5f, false), GROUND = new Block("grass_block", 0.6f, false, BlockTags.f_144274_),
            PATCH = new Block("sand", 0.5f, false, BlockTags.f_13029_), PLANT = new Block("flower", 0f, false, BlockTags.f_13041_),
            LOG = new Block("log", 2f, false, BlockTags.f_13106_), LEAVES = new Block("leaves", 0.2f, false, BlockTags.f_13035_),
            GRASS = new Block("grass", 0f, true);
    private static final EntityType<Player> PLAYER =
            EntityType.Builder.<Player>m_20704_(Player::new, MobCategory.MISC).m_20699_(0.6f, 1.8f).m_20712_("player");
    private static final EntityType<LivingEntity> MOB =
            EntityType.Builder.<LivingEntity>m_20704_(LivingEntity::new, MobCategory.MISC).m_20699_(0.9f, 1.4f).m_20712_("mob");

    public final String modId;
    private final Bus modBus = new Bus(), forgeBus = new Bus();
    public final List<String> subscribers = new ArrayList<>();
    public final Map<EntityType<?>, EntityRenderer<?>> renderers = new LinkedHashMap<>();
    public final Map<CreativeModeTab, List<ItemStack>> tabContents = new LinkedHashMap<>();
    private final Map<String, String> lang = new HashMap<>();

    public final Level client = new Level(true, Host::flat);
    public final ServerLevel server = new ServerLevel(client, Host::flat);
    public final Player player = new Player(PLAYER, server);

    /**
     * Loads the mod named by META-INF/mods.toml from the classes beside that file, then builds the flat world, which
     * spans x and z -64..63, with the player at 0 64 -20.
     */
    public Host() throws Exception {
        URL toml = Host.class.getResource("/META-INF/mods.toml");
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(read(toml));
        if (!id.find()) throw new IllegalStateException("no modId in META-INF/mods.toml");
        modId = id.group(1);
        Path root = Path.of(toml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader()));
            }
        }
        for (Class<?> c : classes) {
            Mod mod = c.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) new FMLJavaModLoadingContext(modBus).construct(c);
        }
        // The game is single-player, so its physical side is the client, which runs the server too.
        for (Class<?> c : classes) {
            Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && sub.modid().equals(modId) && List.of(sub.value()).contains(Dist.CLIENT)) {
                (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : forgeBus).register(c);
                subscribers.add(c.getName() + " on the " + sub.bus() + " bus");
            }
        }
        for (ForgeRegistry<?> registry : List.of(ForgeRegistries.ITEMS, ForgeRegistries.ENTITY_TYPES, Registries.f_279569_)) {
            modBus.post(new RegisterEvent(registry));
        }
        EntityRenderersEvent.RegisterRenderers event = new EntityRenderersEvent.RegisterRenderers();
        modBus.post(event);
        EntityRendererProvider.Context ctx = new EntityRendererProvider.Context(new BlockRenderDispatcher());
        event.providers.forEach((type, provider) -> renderers.put(type, provider.create(ctx)));
        Registries.f_279569_.entries.values().forEach(tab -> tabContents.put(tab, tab.buildContents()));
        Matcher entry = Pattern.compile("\"([^\"]+)\"\\s*:\\s*\"([^\"]*)\"")
                .matcher(read(Host.class.getResource("/assets/" + modId + "/lang/en_us.json")));
        while (entry.find()) lang.put(entry.group(1), entry.group(2));

        for (int cx = -4; cx < 4; cx++) {
            for (int cz = -4; cz < 4; cz++) server.loadedChunks.add(List.of(cx, cz));
        }
        player.m_146884_(new Vec3(0, 64, -20));
        server.m_7967_(player);
    }

    private static String read(URL url) throws IOException {
        try (InputStream in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Bottom, stone, dirt, then ground with a patch at x 20..27 z 6..13; on it plants, grass and a tree at -25 10. */
    private static BlockState flat(BlockPos pos) {
        int x = pos.m_123341_(), y = pos.m_123342_(), z = pos.m_123343_();
        int tx = Math.abs(x + 25), tz = Math.abs(z - 10), deco = Math.floorMod(x + 2 * z, 5);
        Block block = y == 0 ? BOTTOM : y < 60 ? STONE : y < 63 ? DIRT
                : y == 63 ? (x >= 20 && x < 28 && z >= 6 && z < 14 ? PATCH : GROUND)
                : tx == 0 && tz == 0 && y < 69 ? LOG
                : tx <= 2 && tz <= 2 && y >= 67 && y < 70 ? LEAVES
                : y == 64 && Math.abs(x) >= 8 && deco < 2 ? (deco == 0 ? PLANT : GRASS)
                : Blocks.f_50016_;
        return block.m_49966_();
    }

    public String text(Component c) {
        return c.translatable() ? lang.getOrDefault(c.text(), c.text()) : c.text();
    }

    /** A tick: ServerTickEvent START, server entities, cooldowns, ServerTickEvent END, client entities. */
    public void tick() {
        forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        server.tickEntities();
        player.m_36335_().tick();
        forgeBus.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        client.tickEntities();
    }

    public LivingEntity spawnMob(Vec3 pos) {
        LivingEntity mob = MOB.create(server);
        mob.m_146884_(pos);
        server.m_7967_(mob);
        return mob;
    }

    /** Turns the player's eyes toward a point. */
    public void aim(Vec3 target) {
        player.look = target.m_82546_(player.m_20182_().m_82520_(0, Player.EYE_HEIGHT, 0)).m_82541_();
    }

    /** Uses the item in hand, on the server side only; null when the item is on cooldown, as the game refuses it. */
    public InteractionResultHolder<ItemStack> use(boolean sneaking) {
        player.sneaking = sneaking;
        Item item = player.mainHand.item;
        if (player.m_36335_().ticksLeft(item) > 0) return null;
        return item.m_7203_(server, player, InteractionHand.MAIN_HAND);
    }

    /** As a world reload: each entity saved with the world comes back as a new one of its type, the others go. */
    public void save() {
        for (Entity entity : List.copyOf(server.entities)) {
            if (entity == player) continue; // players are saved apart from the world
            server.remove(entity);
            if (entity.m_142391_()) {
                Entity loaded = entity.type.create(server);
                loaded.load(entity.save());
                server.m_7967_(loaded);
            }
        }
    }

    public void stop() {
        forgeBus.post(new ServerStoppingEvent());
    }

    /** Draws a client entity with its registered renderer, at its position; null when it has none. */
    @SuppressWarnings("unchecked")
    public Frame render(Entity entity) {
        EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderers.get(entity.type);
        if (renderer == null) return null;
        Frame frame = new Frame();
        PoseStack pose = new PoseStack();
        pose.m_85837_(entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        renderer.m_7392_(entity, 0f, 0f, pose, frame, 0xF000F0);
        return frame;
    }
}
