/*
 * Unit tests on a fresh PlayerSkillData for each test: experience turning into points, a full
 * refund, keeping abilities in single slots, and shifting timers to a new clock.
 */
package com.example.astralskilltree.player;

import static org.junit.jupiter.api.Assertions.*;

import net.minecraft.util.ResourceLocation;
import org.junit.jupiter.api.Test;

class PlayerSkillDataTest {
    private static final ResourceLocation A = new ResourceLocation("a"), B = new ResourceLocation("b"), C = new ResourceLocation("c");
    private final PlayerSkillData data = new PlayerSkillData();

    @Test
    void experienceCarriesItsRemainderAgainstTheNewGoal() {
        // 340 against a goal of 100 gives 3 points with 40 left. Against the new goal of 25, 40 +
        // 10 = 50 gives 2 more and leaves 0. Adding 0 gives nothing and the goal stays 25, so
        // points total 3 + 2 = 5.
        assertEquals(3, data.addExperience(340, 100));
        assertEquals(2, data.addExperience(10, 25));
        assertEquals(0, data.addExperience(0, 7));
        assertEquals(0, data.skillExperience());
        assertEquals(25, data.experienceGoal());
        assertEquals(5, data.points());
    }

    @Test
    void refundAllReturnsWhatWasSpentAndClearsTheBuild() {
        data.addPoints(25);
        data.spend(20);
        data.setRank(A, 2);
        data.setCooldown(A, 50);
        data.useMana(30);
        // 20 of 25 points are spent, leaving 5. refundAll(3) brings the total to 22, which is 25
        // minus the 3 passed in. Spent, ranks and cooldowns clear, and mana returns to 100.
        data.refundAll(3);
        assertEquals(22, data.points());
        assertEquals(0, data.spent());
        assertTrue(data.ranks().isEmpty());
        assertFalse(data.isOnCooldown(A, 0));
        assertEquals(100, data.mana());
    }

    @Test
    void placingAndSwappingKeepEachAbilityInOneSlot() {
        data.assign(2, A);
        data.assign(5, B);
        // Placing A into slot 5 moves B into slot 2, which A left. Swapping with an empty slot
        // moves the ability, and swapping two empty slots returns false.
        assertTrue(data.placeAbility(5, A));
        assertEquals(B, data.ability(2));
        assertEquals(A, data.ability(5));
        assertTrue(data.swap(2, 7));
        assertNull(data.ability(2));
        assertEquals(B, data.ability(7));
        assertFalse(data.swap(3, 4));
        assertTrue(data.swap(5, 7));
        assertEquals(B, data.ability(5));
        assertEquals(A, data.ability(7));
    }

    @Test
    void rebasingShiftsTimersToTheNewClockAndDropsExpiredOrOverlongCooldowns() {
        data.setCooldown(A, 150);
        data.setCooldown(B, 90);
        data.setCooldown(C, 20_000_000);
        data.setLastActivation(100);
        // The clock moves from 100 to 300, a shift of 200. A's end moves from 150 to 350, leaving
        // 50 at time 300. B ended at 90, before 100, and C's end is far off, so both are dropped
        // and one cooldown is saved. lastActivation becomes 300, and lastHurt, never set, stays
        // Long.MIN_VALUE.
        data.rebaseDimensionTimers(100, 300);
        assertEquals(50, data.cooldownRemaining(A, 300));
        assertFalse(data.isOnCooldown(C, 300));
        assertEquals(1, data.serialize().func_150295_c("cooldowns", 10).size());
        assertEquals(300, data.lastActivation());
        assertEquals(Long.MIN_VALUE, data.lastHurt());
    }
}
