/*
 * Drives the wand. A sneaking use cycles the style ordinal kept in the stack's tag. A normal use,
 * when f_46443_ is false, picks the block the player targets within MAX_RANGE. It then places a
 * start point off to one side of the player's gaze and high above that block, and spawns a
 * MeteorEntity with a constant-length velocity toward it. The meteor gets the block itself and
 * rebuilds the same impact point from it.
 */
package com.telrotor;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * La varita. Clic manda un meteorito al bloque donde miras (hasta 100
 * bloques). Agacharse + clic pasa al siguiente estilo.
 */
public class TelroTorItem extends Item {

    private static final String TAG = "MeteorStyle";
    private static final double MAX_RANGE = 100.0;
    /**
     * The start sits 100 blocks sideways and 260 up from the impact point. That path is about
     * 278.6 blocks, which takes about 111 ticks at SPEED 2.5, well below MeteorEntity's 900-tick
     * limit.
     */
    private static final double START_SIDE = 100.0;
    private static final double START_HEIGHT = 260.0;
    private static final double SPEED = 2.5;
    private static final int COOLDOWN_TICKS = 100;

    public TelroTorItem(Properties properties) {
        super(properties);
    }

    @Override
    public boolean m_5812_(ItemStack stack) {
        return true;
    }

    public static MeteorStyle getStyle(ItemStack stack) {
        // A stack without the key reads 0, which is FIREBALL.
        return MeteorStyle.byId(stack.m_41784_().m_128451_(TAG));
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);

        if (player.m_6144_()) {
            MeteorStyle next = getStyle(stack).next();
            // The ordinal is written on both sides. The message is sent only when f_46443_ is
            // false, so it is produced once.
            stack.m_41784_().m_128405_(TAG, next.ordinal());
            if (!level.f_46443_) {
                player.m_5661_(Component.m_237113_("Estilo: " + next.label), true);
            }
            return InteractionResultHolder.m_19092_(stack, level.f_46443_);
        }

        if (!level.f_46443_) {
            HitResult hit = player.m_19907_(MAX_RANGE, 0.0f, false);
            if (hit.m_6662_() != HitResult.Type.BLOCK) {
                player.m_5661_(Component.m_237113_("Apunta a un bloque (max. " + (int) MAX_RANGE + ")"), true);
                return InteractionResultHolder.m_19100_(stack);
            }
            BlockPos center = ((BlockHitResult) hit).m_82425_();

            // Desde donde mires, por los lados (perpendicular a la mirada).
            Vec3 look = player.m_20154_();
            // Turning the look vector a quarter turn in the horizontal plane gives a direction
            // perpendicular to the gaze; for example, look (0,0,1) gives side (-1,0,0). Looking
            // straight up or down makes this nearly zero, so the next line falls back to (1,0,0)
            // before normalising.
            Vec3 side = new Vec3(-look.f_82481_, 0, look.f_82479_);
            if (side.m_82556_() < 1.0E-4) side = new Vec3(1, 0, 0);
            // A random sign puts the start to the left or right of the gaze.
            side = side.m_82541_().m_82490_(level.f_46441_.m_188499_() ? 1 : -1);

            // This is the same expression MeteorEntity.target uses, so the meteor arrives exactly
            // where its velocity aims.
            Vec3 impact = Vec3.m_82539_(center.m_7494_());
            Vec3 start = impact.m_82549_(side.m_82490_(START_SIDE)).m_82520_(0, START_HEIGHT, 0);
            // Normalising before scaling keeps the step length at SPEED whatever the distance.
            Vec3 vel = impact.m_82546_(start).m_82541_().m_82490_(SPEED);

            MeteorEntity meteor = new MeteorEntity(TelroTorMod.METEOR.get(), level);
            meteor.m_146884_(start);
            meteor.setup(center, vel, getStyle(stack));
            level.m_7967_(meteor);

            level.m_5594_(null, player.m_20183_(),
                    SoundEvents.f_11736_, SoundSource.PLAYERS, 1.0f, 0.6f);

            // The cooldown is reached only after a meteor spawns. A use that hits no block returns
            // earlier without starting it.
            player.m_36335_().m_41524_(this, COOLDOWN_TICKS);
        }

        return InteractionResultHolder.m_19092_(stack, level.f_46443_);
    }

}
