/*
 * Makes using the item, on the server only, add one skill point to the player's data and take one
 * from the held stack. The player then gets a point_earned message with the new total, and the
 * changed data is synced back to them. If the player has no skill data, the stack and points stay
 * as they are. The same stack is returned on both sides, with world.field_72995_K passed to
 * ActionResult.func_233538_a_.
 */
package com.example.astralskilltree;

import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillProvider;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.text.TranslationTextComponent;
import net.minecraft.world.World;

/**
 * Using a fragment turns it into one skill point.
 */
public final class SkillPointFragmentItem extends Item {
    public SkillPointFragmentItem(Item.Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        ItemStack stack = player.func_184586_b(hand);
        // The client-side call skips this block, so points and the stack change only on the
        // server.
        if (player instanceof ServerPlayerEntity) {
            ServerPlayerEntity serverPlayer = (ServerPlayerEntity) player;
            PlayerSkillProvider.get(serverPlayer).ifPresent(data -> {
                data.addPoints(1);
                // The stack shrinks only inside the data callback, so a player without data keeps
                // the item.
                stack.func_190918_g(1);
                serverPlayer.func_146105_b(new TranslationTextComponent("message.astral_skill_tree.point_earned", data.points()), true);
                // Sent after the change so the client's point count matches the server's.
                AstralNetwork.sync(serverPlayer);
            });
        }
        return ActionResult.func_233538_a_(stack, world.field_72995_K);
    }
}
