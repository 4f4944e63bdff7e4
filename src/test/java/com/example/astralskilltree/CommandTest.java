/*
 * Runs the astral commands through the host and checks the count each returns, where 0 means the
 * command failed and changed nothing.
 */
package com.example.astralskilltree;

import static com.example.astralskilltree.Play.id;
import static com.example.astralskilltree.TestGame.*;
import static org.junit.jupiter.api.Assertions.*;

import com.example.astralskilltree.client.ClientRuntime;
import com.example.astralskilltree.player.PlayerSkillData;
import com.example.astralskilltree.skill.SkillRegistry;
import com.google.gson.JsonArray;
import net.minecraft.command.CommandSource;
import org.junit.jupiter.api.Test;
import standin.Host;

class CommandTest {
    private final Host h = host();

    @Test
    void astralCommandsShowGrantUnlockAndResetSkills() {
        PlayerSkillData d = data(newPlayer());
        // givepoints returns the amount granted.
        assertEquals(5, h.command("/astral givepoints @s 5"));
        assertTrue(output(() -> h.command("/astral skills")).contains("[feedback] Skill points: 5"));
        assertEquals(1, h.command("/astral unlock @s blink"));
        // A full id with the mod namespace works as well as a bare path, and the first unlocked
        // ability fills slot 0.
        assertEquals(1, h.command("/astral unlock @s astral_skill_tree:auto_smelt"));
        assertEquals(id("blink"), d.ability(0));
        // unlockall returns how many skills gained a rank, so it also raises blink from 1 to 2.
        assertEquals(SkillRegistry.all().size() - 1, h.command("/astral unlockall @s")); // auto_smelt is at its max
        assertEquals(2, d.rank(id("blink")));
        assertEquals(1, h.command("/astral reset @s"));
        assertTrue(d.ranks().isEmpty());
        // Command unlocks spent nothing, so reset leaves the 5 granted points.
        assertEquals(5, d.points());
    }

    @Test
    void commandsRefuseBadInputLowPermissionAndDisabledReset() {
        PlayerSkillData d = data(newPlayer());
        assertEquals(0, h.command("/astral givepoints @s 0"));
        // Both 0 and 1000001 fall outside the accepted range.
        assertEquals(0, h.command("/astral givepoints @s 1000001"));
        assertEquals(0, d.points());
        String out = output(() -> assertEquals(0, h.command("/astral unlock @s nope")));
        assertTrue(out.contains("[error] Unknown skill: astral_skill_tree:nope"), out);
        h.command("/astral unlock @s blink");
        // A source at permission level 0 may not reset.
        CommandSource player = new CommandSource(h.server(), h.player(), 0);
        assertEquals(0, h.server().func_195571_aL().func_197059_a(player, "astral reset @s"));
        // Config values are shared by the whole run, so finally restores the option even if the
        // assertion fails.
        AstralConfig.ALLOW_ADMIN_RESET.set(false);
        try {
            assertEquals(0, h.command("/astral reset @s"));
        } finally {
            AstralConfig.ALLOW_ADMIN_RESET.set(true);
        }
        assertTrue(d.has(id("blink")));
    }

    @Test
    void reloadLoadsTheSkillsAgainAndResendsThePlayersData() {
        PlayerSkillData d = data(newPlayer());
        int skills = SkillRegistry.all().size();
        // Emptying the registry first shows that reload reads all skills again rather than keeping
        // what is loaded; the client sees the 4 points only through the resend.
        SkillRegistry.load(new JsonArray());
        d.addPoints(4);
        h.command("/astral reload");
        assertEquals(skills, SkillRegistry.all().size());
        assertEquals(4, ClientRuntime.DATA.points());
    }
}
