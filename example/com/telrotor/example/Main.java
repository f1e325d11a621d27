/*
 * Drives the mod from typed commands: main prints what loading registered (items, entity types,
 * creative tabs and their contents, subscribers, renderers), puts the wand in the player's main
 * hand, then reads standard input a line at a time and hands each command to the Host. The tick
 * helper reports each tick as a difference from a snapshot taken just before it, and render sums
 * up the drawn vertices of each client entity. Both use and tick drain the player's action-bar
 * messages, so each message prints once.
 */
package com.telrotor.example;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Function;

import com.telrotor.ImpactFxEntity;
import com.telrotor.MeteorEntity;
import com.telrotor.TelroTorMod;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;

import org.joml.Vector3f;

import standin.Frame;
import standin.Host;

/** The example: plays the host's part through the stand-in host, one typed command a line. */
public class Main {
    private static final String USAGE =
            "commands: mob X Y Z | aim X Y Z | aim up | sneak | use | tick N | render | column X Z | save | stop";

    public static void main(String[] args) throws Exception {
        Host host = new Host();
        // The item's name comes from the translation key item.<namespace>.<path>, resolved through
        // host.text; the value printed under foil is asked of the item's own default stack.
        ForgeRegistries.ITEMS.entries.forEach((id, item) -> System.out.printf("item %s \"%s\" stack %d, %s, foil %b%n",
                id, host.text(Component.m_237115_("item." + id.namespace() + "." + id.path())), item.maxStackSize,
                item.rarity, item.m_5812_(item.m_7968_())));
        ForgeRegistries.ENTITY_TYPES.entries.forEach((id, type) ->
                System.out.printf("entity type %s %sx%s%n", id, type.width, type.height));
        host.tabContents.forEach((tab, contents) -> System.out.printf("tab %s \"%s\" icon %s contents %s%n",
                Registries.f_279569_.getKey(tab), host.text(tab.title()), ForgeRegistries.ITEMS.getKey(tab.icon().item),
                contents.stream().map(stack -> ForgeRegistries.ITEMS.getKey(stack.item)).toList()));
        host.subscribers.forEach(s -> System.out.println("subscriber " + s));
        host.renderers.forEach((type, renderer) -> System.out.printf("renderer %s %s%n",
                ForgeRegistries.ENTITY_TYPES.getKey(type), renderer.getClass().getName()));
        host.player.mainHand = new ItemStack(TelroTorMod.METEOR_WAND.get());
        System.out.println("flat world x and z -64..63; the player stands at " + host.player.m_20182_() + " holding the wand");
        System.out.println(USAGE);

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // Ends at end of input; host.stop() then runs after the loop whether or not a stop command
        // came first, because the stop command does not leave the loop.
        for (String line; (line = in.readLine()) != null; ) {
            // Trimming first keeps leading blanks from making an empty first word; a blank line
            // still gives one empty word, key "/1", which prints the usage.
            String[] w = line.trim().split("\\s+");
            try {
                // The key joins the command with its word count, so "tick 5" gives "tick/2" and a
                // bare "tick" falls to default. A non-numeric argument makes Integer.parseInt
                // throw NumberFormatException, an IllegalArgumentException, which also prints the
                // usage.
                switch (w[0] + "/" + w.length) {
                    case "mob/4" -> System.out.println("added " + describe(host.spawnMob(new Vec3(num(w[1]), num(w[2]), num(w[3])))));
                    case "aim/2" -> {
                        if (!w[1].equals("up")) throw new IllegalArgumentException();
                        host.player.look = new Vec3(0, 1, 0);
                    }
                    case "aim/4" -> host.aim(new Vec3(num(w[1]) + 0.5, num(w[2]) + 0.5, num(w[3]) + 0.5));
                    case "sneak/1", "use/1" -> {
                        // Sneak passes true and use passes false; a null result is reported as a
                        // refusal during the cooldown.
                        InteractionResultHolder<ItemStack> result = host.use(w[0].equals("sneak"));
                        System.out.println(result == null ? "refused: the wand is on cooldown" : "use: " + result.result()
                                + ", cooldown " + host.player.m_36335_().ticksLeft(host.player.mainHand.item));
                        printMessages(host);
                    }
                    case "tick/2" -> tick(host, num(w[1]));
                    case "render/1" -> render(host);
                    case "column/3" -> {
                        int x = num(w[1]), z = num(w[2]);
                        // top is the surface height; the loop lists top - 1 down to top - 4, the
                        // four highest blocks of the column, e.g. 63 to 60 when top is 64.
                        int top = host.server.m_6924_(Heightmap.Types.WORLD_SURFACE, x, z);
                        List<String> blocks = new ArrayList<>();
                        for (int y = top - 1; y >= top - 4; y--) blocks.add(host.server.m_8055_(new BlockPos(x, y, z)).block().name);
                        System.out.println("column " + x + " " + z + ": surface " + top + ", top blocks " + blocks);
                    }
                    case "save/1" -> {
                        // Listed from host.server after save returns, so these are the entity
                        // objects it holds after the reload.
                        host.save();
                        host.server.entities.forEach(e -> System.out.println("after the reload: " + describe(e)));
                    }
                    case "stop/1" -> {
                        host.stop();
                        System.out.println("server stopping");
                    }
                    default -> System.out.println(USAGE);
                }
            } catch (IllegalArgumentException e) {
                System.out.println(USAGE);
            }
        }
        host.stop();
    }

    private static int num(String s) {
        return Integer.parseInt(s);
    }

    /**
     * Uses the registered id of the entity's type, or "player" or "mob" when the type has none,
     * and appends the style only for meteors and impact effects.
     */
    private static String describe(Entity e) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(e.type);
        String style = e instanceof MeteorEntity m ? ", " + m.getStyle() : e instanceof ImpactFxEntity fx ? ", " + fx.getStyle() : "";
        return (id != null ? id : e instanceof Player ? "player" : "mob") + " #" + e.id + " at " + e.m_20182_() + style;
    }

    private static void printMessages(Host host) {
        host.player.messages.forEach(m -> System.out.println("action bar: " + host.text(m)));
        host.player.messages.clear();
    }

    private static void tick(Host host, int n) {
        int changed = host.server.blocksChanged;
        for (int i = 1; i <= n; i++) {
            // A copy, because the tick changes host.server.entities; comparing the live list
            // against this copy afterwards finds the additions and removals.
            List<Entity> before = List.copyOf(host.server.entities);
            Map<LivingEntity, Float> health = new HashMap<>();
            before.forEach(e -> { if (e instanceof LivingEntity l) health.put(l, l.health); });
            host.tick();
            String at = "tick " + i + ": ";
            host.server.entities.stream().filter(e -> !before.contains(e)).forEach(e -> System.out.println(at + "added " + describe(e)));
            before.stream().filter(e -> !host.server.entities.contains(e)).forEach(e -> System.out.println(at + "removed " + describe(e)));
            health.forEach((l, h) -> {
                // The amount is old minus new health, e.g. 100 down to 60 prints 40.00.
                if (l.health != h) System.out.printf("%shurt %s by %.2f, health %.2f, push %s%n", at, describe(l), h - l.health, l.health, l.m_20184_());
            });
            printMessages(host);
        }
        // Sounds and particles pile up until the clears below, so these totals also include
        // anything added by commands run between tick commands.
        System.out.println("sounds: " + count(host.server.sounds, s -> s.name()));
        System.out.println("blocks changed: " + (host.server.blocksChanged - changed));
        System.out.println("client particles: " + count(host.client.particles, p -> p.name()));
        host.server.sounds.clear();
        host.client.particles.clear();
    }

    /**
     * A TreeMap prints the names sorted; merge adds one per element, so [a, b, a] gives {a=2,
     * b=1}.
     */
    private static <T> Map<String, Integer> count(List<T> list, Function<T, String> name) {
        Map<String, Integer> counts = new TreeMap<>();
        list.forEach(t -> counts.merge(name.apply(t), 1, Integer::sum));
        return counts;
    }

    private static void render(Host host) {
        for (Entity e : host.client.entities) {
            Frame frame = host.render(e);
            if (frame == null) continue;
            System.out.println(describe(e) + " drawn by " + host.renderers.get(e.type).getClass().getSimpleName());
            frame.vertices.forEach((type, vertices) -> {
                // Bounds start inverted, min at the largest float and max at the lowest, so the
                // first vertex sets both and later ones only widen them.
                Vector3f min = new Vector3f(Float.MAX_VALUE), max = new Vector3f(-Float.MAX_VALUE);
                vertices.forEach(v -> { min.min(v.position()); max.max(v.position()); });
                System.out.printf("  %s: %d vertices from %.2f %.2f %.2f to %.2f %.2f %.2f%n", type.name(), vertices.size(),
                        min.x, min.y, min.z, max.x, max.y, max.z);
            });
        }
    }
}
