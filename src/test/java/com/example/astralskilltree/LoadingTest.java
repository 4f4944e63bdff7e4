/*
 * Checks that starting the host registers the mod's item, player capability, key binding and
 * default common config, and writes both config files. newPlayer comes first because it starts the
 * host and logs in a player whose data can be read.
 */
package com.example.astralskilltree;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.player.PlayerSkillProvider;

import org.junit.jupiter.api.Test;

import net.minecraftforge.fml.client.registry.ClientRegistry;

class LoadingTest {
    @Test
    void theHostLoadsTheModWithItsItemCapabilityConfigsAndClient() {
        TestGame.newPlayer();
        assertTrue(AstralSkillTreeMod.SKILL_POINT_FRAGMENT.get() instanceof SkillPointFragmentItem);
        assertNotNull(PlayerSkillProvider.CAPABILITY);
        assertNotNull(TestGame.data(TestGame.host().player()));
        assertTrue(ClientRegistry.standinKeys().contains(ClientRuntime.OPEN));
        // 100 experience per point is the default.
        assertEquals(100, (int) AstralConfig.EXPERIENCE_PER_POINT.get());
        assertTrue(TestGame.gameDir().resolve("config/astral_skill_tree-common.toml").toFile().isFile());
        assertTrue(TestGame.gameDir().resolve("config/astral_skill_tree-client.toml").toFile().isFile());
    }
}
