// Stand-in for Minecraft 1.20.1: the player: the item in hand, sneaking, where it looks, a ray pick from its eyes,
// the messages it is shown and its item cooldowns.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    public static final double EYE_HEIGHT = 1.62;

    public ItemStack mainHand;
    public boolean sneaking;
    /** The look direction, of length 1. */
    public Vec3 look = new Vec3(0, 0, 1);
    public final List<Component> messages = new ArrayList<>();
    private final ItemCooldowns cooldowns = new ItemCooldowns();

    public Player(EntityType<?> type, Level level) {
        super(type, level);
        health = 20;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return mainHand;
    }

    public boolean m_6144_() {
        return sneaking;
    }

    public void m_5661_(Component message, boolean actionBar) {
        messages.add(message);
    }

    public ItemCooldowns m_36335_() {
        return cooldowns;
    }

    public Vec3 m_20154_() {
        return look;
    }

    /** The first block that is not air along the look from the eyes, in steps of 0.01, or a miss. */
    public HitResult m_19907_(double range, float partialTicks, boolean fluids) {
        Vec3 eye = m_20182_().m_82520_(0, EYE_HEIGHT, 0);
        for (double d = 0; d <= range; d += 0.01) {
            BlockPos pos = BlockPos.containing(eye.m_82549_(look.m_82490_(d)));
            if (!m_9236_().m_8055_(pos).m_60795_()) return new BlockHitResult(pos);
        }
        return new HitResult(HitResult.Type.MISS);
    }
}
