/*
 * Checks that a changed config value takes effect at once and is written to the common TOML file
 * on save; finally restores and saves the default rate.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import org.junit.jupiter.api.Test;

class ConfigTest {
    @Test
    void theCommonConfigIsReadLiveAndSavedToItsFile() throws Exception {
        newPlayer();
        AstralConfig.POINT_GAIN_RATE.set(2.0);
        try {
            host().levelUp(1);
            // With the rate doubled, one level-up from a new player earns 36 skill experience.
            assertEquals(36, data(host().player()).skillExperience());
            AstralConfig.SPEC.save();
            String file = new String(Files.readAllBytes(gameDir().resolve("config/astral_skill_tree-common.toml")), "UTF-8");
            assertTrue(file.contains("pointGainRate = 2.0"), file);
        } finally {
            AstralConfig.POINT_GAIN_RATE.set(1.0);
            AstralConfig.SPEC.save();
        }
    }
}
