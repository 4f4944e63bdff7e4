/*
 * Holds one player's skill-tree progress: ranks per skill, point and experience counters, mana,
 * souls, cooldown deadlines in ticks, a numbered ability loadout, saved builds, and sets of
 * visited dimensions, discovered structures and defeated boss ids. Experience turns into points
 * through addExperience, points are paid out by spend and returned by refundAll, and setRank keeps
 * a skill whose rank drops to zero out of the loadout. Cooldowns and the two tick stamps share one
 * clock, which rebaseDimensionTimers shifts when the world time changes. serialize and deserialize
 * read and write the same keys, and copyFrom runs them back to back.
 */
package com.example.astralskilltree.player;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.ResourceLocation;

public final class PlayerSkillData {
    /**
     * Skill rank by id; a missing entry means rank 0, and setRank removes the entry rather than
     * storing zero or a negative value.
     */
    private final Map<ResourceLocation, Integer> ranks = new HashMap<>();
    /**
     * Tick at which each skill's cooldown ends; an entry only counts while its value is above the
     * current tick.
     */
    private final Map<ResourceLocation, Long> cooldowns = new HashMap<>();
    /**
     * Ability loadout keyed by slot; the public setters accept only slots 0 to 127, but
     * deserialize restores whatever slot numbers were stored.
     */
    private final Map<Integer, ResourceLocation> loadout = new HashMap<>();
    /**
     * Rank snapshots written by saveBuild under keys 0 to 2, each a separate copy of ranks at the
     * moment it was saved.
     */
    private final Map<Integer, Map<ResourceLocation, Integer>> builds = new HashMap<>();
    private final Set<ResourceLocation> dimensions = new HashSet<>();
    private final Set<ResourceLocation> structures = new HashSet<>();
    private final Set<String> bosses = new HashSet<>();
    /**
     * points is the spendable balance, totalEarned is raised only by addPoints, and spent is what
     * refundAll gives back.
     */
    private int points; private int totalEarned; private int spent; private int skillExperience;
    /**
     * Each addExperience call replaces experienceGoal and keeps it at least 1, so its division
     * never divides by zero; setArchetype and deserialize never leave archetype empty.
     */
    private int experienceGoal = 100; private int mana = 100; private int souls; private String archetype = "hybrid";
    /**
     * Long.MIN_VALUE means the event never happened, and rebaseDimensionTimers leaves such values
     * unshifted.
     */
    private long lastActivation = Long.MIN_VALUE; private long lastHurt = Long.MIN_VALUE;
    private int abilityActivations; private int flawlessKills;

    /**
     * A missing id reports rank 0, so has is true only when a positive rank is stored.
     */
    public int rank(ResourceLocation id) { Integer v = ranks.get(id); return v == null ? 0 : v; }
    public boolean has(ResourceLocation id) { return rank(id) > 0; }
    /**
     * Read-only views: they show later changes, but callers cannot change the data through them.
     */
    public Map<ResourceLocation, Integer> ranks() { return Collections.unmodifiableMap(ranks); }
    public Map<Integer, ResourceLocation> loadout() { return Collections.unmodifiableMap(loadout); }
    public int points() { return points; } public int totalEarned() { return totalEarned; } public int spent() { return spent; }
    public int skillExperience() { return skillExperience; } public int experienceGoal() { return experienceGoal; }
    public int mana() { return mana; } public int souls() { return souls; } public String archetype() { return archetype; }
    public long lastActivation() { return lastActivation; } public void setLastActivation(long tick) { this.lastActivation = tick; }
    /**
     * Taking damage resets the flawless-kill streak to zero.
     */
    public long lastHurt() { return lastHurt; } public void setLastHurt(long tick) { this.lastHurt = tick; this.flawlessKills = 0; }
    public int recordAbility() { return ++abilityActivations; } public int abilityActivations() { return abilityActivations; }
    public int recordFlawlessKill() { return ++flawlessKills; } public int flawlessKills() { return flawlessKills; }
    public Set<ResourceLocation> dimensions() { return Collections.unmodifiableSet(dimensions); }
    public Set<String> bosses() { return Collections.unmodifiableSet(bosses); }
    public boolean discover(ResourceLocation structure) { return structures.add(structure); }
    public Set<ResourceLocation> structures() { return Collections.unmodifiableSet(structures); }
    public void setArchetype(String value) { if (value != null && !value.isEmpty()) archetype = value; }
    /**
     * Amounts of zero or less are ignored; safe stops both counters at Integer.MAX_VALUE.
     */
    public void addPoints(int value) { if (value > 0) { points = safe(points, value); totalEarned = safe(totalEarned, value); } }
    /**
     * Adds value to the stored progress, turns each whole multiple of the goal into one level and
     * keeps the remainder. Example: 80 stored, value 250 and goal 100 give a total of 330, so 3
     * levels are paid out as 3 points and 30 is kept. The long sum prevents int overflow.
     */
    public int addExperience(int value, int goal) { if (value <= 0) return 0; experienceGoal = Math.max(1, goal); long total = (long)skillExperience + value; int levels = (int)Math.min(Integer.MAX_VALUE, total / experienceGoal); skillExperience = (int)(total % experienceGoal); addPoints(levels); return levels; }
    /**
     * A negative amount, or one larger than the balance, is rejected and nothing changes; spending
     * zero succeeds.
     */
    public boolean spend(int value) { if (value < 0 || points < value) return false; points -= value; spent = safe(spent, value); return true; }
    /**
     * A rank of zero or less deletes the skill and also removes one loadout entry that holds it,
     * since Collection.remove drops a single matching value.
     */
    public void setRank(ResourceLocation id, int value) { if (value <= 0) { ranks.remove(id); loadout.values().remove(id); } else ranks.put(id, value); }
    /**
     * Returns the spent points minus cost, clamped to 0..Integer.MAX_VALUE; a negative cost counts
     * as 0. Example: 5 unspent, 20 spent and cost 3 give 22 points. It then clears ranks,
     * cooldowns and the loadout and resets mana to 100 and souls to 0; builds, counters and
     * discoveries are kept.
     */
    public void refundAll(int cost) { points = (int)Math.max(0L, Math.min(Integer.MAX_VALUE, (long)points + spent - Math.max(0, cost))); spent = 0; ranks.clear(); cooldowns.clear(); loadout.clear(); mana = 100; souls = 0; }
    /**
     * Returns true only the first time a dimension is added, the same way discover works for
     * structures.
     */
    public boolean visit(ResourceLocation dimension) { return dimensions.add(dimension); }
    public void boss(String id) { if (id != null) bosses.add(id); }
    /**
     * A deadline equal to now already counts as expired.
     */
    public boolean isOnCooldown(ResourceLocation id, long now) { Long until = cooldowns.get(id); return until != null && until > now; }
    public void setCooldown(ResourceLocation id, long until) { cooldowns.put(id, until); }
    /**
     * Ticks left until the deadline; 0 when there is no cooldown or it has passed, and capped to
     * the int range.
     */
    public int cooldownRemaining(ResourceLocation id, long now) { Long until = cooldowns.get(id); return until == null ? 0 : (int)Math.max(0L, Math.min(Integer.MAX_VALUE, until - now)); }
    // Shifts timers to the new world clock, then drops expired cooldowns and any lasting more than a week of ticks.
    public void rebaseDimensionTimers(long previousTime, long currentTime) { long delta = currentTime - previousTime; if (delta != 0L) { for (Map.Entry<ResourceLocation, Long> e : cooldowns.entrySet()) e.setValue(shift(e.getValue(), delta)); if (lastActivation != Long.MIN_VALUE) lastActivation = shift(lastActivation, delta); if (lastHurt != Long.MIN_VALUE) lastHurt = shift(lastHurt, delta); } long maximum = currentTime + 12096000L; cooldowns.entrySet().removeIf(e -> e.getValue() <= currentTime || e.getValue() > maximum); }
    /**
     * Adds delta but stops at Long.MAX_VALUE or Long.MIN_VALUE instead of wrapping, so a deadline
     * far in the future cannot turn negative.
     */
    private static long shift(long value, long delta) { if (delta > 0 && value > Long.MAX_VALUE - delta) return Long.MAX_VALUE; if (delta < 0 && value < Long.MIN_VALUE - delta) return Long.MIN_VALUE; return value + delta; }
    /**
     * A cost of zero or less always succeeds without touching mana; otherwise the cost is taken
     * only when mana covers all of it.
     */
    public boolean useMana(int value) { if (value <= 0) return true; if (mana < value) return false; mana -= value; return true; }
    /**
     * Clamps the result to 0..maximum, so a maximum below the current mana lowers it even when
     * value is positive.
     */
    public void addMana(int value, int maximum) { mana = Math.max(0, Math.min(maximum, mana + value)); }
    /**
     * A negative value removes souls; safe keeps the total between 0 and Integer.MAX_VALUE.
     */
    public void addSouls(int value) { souls = Math.max(0, safe(souls, value)); }
    public ResourceLocation ability(int slot) { return loadout.get(slot); }
    /**
     * A slot outside 0 to 127 is ignored, and a null id clears the slot. Unlike placeAbility, this
     * can leave the same id in several slots.
     */
    public void assign(int slot, ResourceLocation id) { if (slot < 0 || slot >= 128) return; if (id == null) loadout.remove(slot); else loadout.put(slot, id); }
    /**
     * Puts the id in the lowest free slot from 0 to 127 unless it is already in the loadout; when
     * all 128 slots are taken it does nothing.
     */
    public void ensureAssigned(ResourceLocation id) { if (loadout.containsValue(id)) return; for (int slot = 0; slot < 128; slot++) if (!loadout.containsKey(slot)) { loadout.put(slot, id); return; } }
    /**
     * Moves the ability in from to to. If to already held one, the two trade places; otherwise
     * from becomes empty. Returns false for an empty source, equal slots or a slot outside 0 to
     * 127.
     */
    public boolean swap(int from, int to) { if (from < 0 || to < 0 || from >= 128 || to >= 128 || from == to) return false; ResourceLocation a = loadout.get(from), b = loadout.get(to); if (a == null) return false; if (b == null) loadout.remove(from); else loadout.put(from, b); loadout.put(to, a); return true; }
    /**
     * Puts id at slot. If id was already in another slot, the ability it pushed out moves there,
     * or that slot is emptied. Example: with A at 0 and B at 1, placeAbility(1, A) leaves B at 0
     * and A at 1. Only the first slot found holding id is checked.
     */
    public boolean placeAbility(int slot, ResourceLocation id) { if (slot < 0 || slot >= 128 || id == null) return false; int current = -1; for (Map.Entry<Integer, ResourceLocation> entry : loadout.entrySet()) if (id.equals(entry.getValue())) { current = entry.getKey(); break; } ResourceLocation previous = loadout.get(slot); loadout.put(slot, id); if (current >= 0 && current != slot) { if (previous == null) loadout.remove(current); else loadout.put(current, previous); } return true; }
    /**
     * Copies ranks so later rank changes do not alter the saved build; slot numbers outside 0 to 2
     * are ignored.
     */
    public void saveBuild(int slot) { if (slot >= 0 && slot < 3) builds.put(slot, new HashMap<>(ranks)); }
    /**
     * Adds in long and clamps to 0..Integer.MAX_VALUE, so a negative b can lower the result but
     * never take it below zero.
     */
    private static int safe(int a, int b) { long total = (long)a + b; return (int)Math.max(0L, Math.min(Integer.MAX_VALUE, total)); }

    /**
     * Stores each collection as a list of compounds with an "id" string, plus "rank", "until" or
     * "slot" where the entry needs one; each build nests its own entries list under its slot
     * number.
     */
    public CompoundNBT serialize() { CompoundNBT root = new CompoundNBT(); root.func_74768_a("points", points); root.func_74768_a("earned", totalEarned); root.func_74768_a("spent", spent); root.func_74768_a("xp", skillExperience); root.func_74768_a("goal", experienceGoal); root.func_74768_a("mana", mana); root.func_74768_a("souls", souls); root.func_74778_a("archetype", archetype); root.func_74772_a("lastActivation", lastActivation); root.func_74772_a("lastHurt", lastHurt); root.func_74768_a("abilityActivations", abilityActivations); root.func_74768_a("flawlessKills", flawlessKills); ListNBT rankList = new ListNBT(); for (Map.Entry<ResourceLocation, Integer> e : ranks.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", e.getKey().toString()); n.func_74768_a("rank", e.getValue()); rankList.add(n); } root.func_218657_a("ranks", rankList); ListNBT cdList = new ListNBT(); for (Map.Entry<ResourceLocation, Long> e : cooldowns.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", e.getKey().toString()); n.func_74772_a("until", e.getValue()); cdList.add(n); } root.func_218657_a("cooldowns", cdList); ListNBT slots = new ListNBT(); for (Map.Entry<Integer, ResourceLocation> e : loadout.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74768_a("slot", e.getKey()); n.func_74778_a("id", e.getValue().toString()); slots.add(n); } root.func_218657_a("loadout", slots); ListNBT dims = new ListNBT(); for (ResourceLocation id : dimensions) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id.toString()); dims.add(n); } root.func_218657_a("dimensions", dims); ListNBT structureList = new ListNBT(); for (ResourceLocation id : structures) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id.toString()); structureList.add(n); } root.func_218657_a("structures", structureList); ListNBT bossList = new ListNBT(); for (String id : bosses) { CompoundNBT n = new CompoundNBT(); n.func_74778_a("id", id); bossList.add(n); } root.func_218657_a("bosses", bossList); ListNBT buildList = new ListNBT(); for (Map.Entry<Integer, Map<ResourceLocation, Integer>> build : builds.entrySet()) { CompoundNBT n = new CompoundNBT(); n.func_74768_a("slot", build.getKey()); ListNBT entries = new ListNBT(); for (Map.Entry<ResourceLocation, Integer> e : build.getValue().entrySet()) { CompoundNBT v = new CompoundNBT(); v.func_74778_a("id", e.getKey().toString()); v.func_74768_a("rank", e.getValue()); entries.add(v); } n.func_218657_a("entries", entries); buildList.add(n); } root.func_218657_a("builds", buildList); return root; }
    /**
     * Clears every collection first, so loading replaces the current state instead of merging into
     * it. goal is raised to at least 1 and an empty archetype becomes "hybrid", matching the field
     * defaults.
     */
    public void deserialize(CompoundNBT root) { ranks.clear(); cooldowns.clear(); loadout.clear(); dimensions.clear(); structures.clear(); bosses.clear(); builds.clear(); points = root.func_74762_e("points"); totalEarned = root.func_74762_e("earned"); spent = root.func_74762_e("spent"); skillExperience = root.func_74762_e("xp"); experienceGoal = Math.max(1, root.func_74762_e("goal")); mana = root.func_74762_e("mana"); souls = root.func_74762_e("souls"); archetype = root.func_74779_i("archetype"); if (archetype.isEmpty()) archetype = "hybrid"; lastActivation = root.func_74763_f("lastActivation"); lastHurt = root.func_74763_f("lastHurt"); abilityActivations = root.func_74762_e("abilityActivations"); flawlessKills = root.func_74762_e("flawlessKills"); ListNBT list = root.func_150295_c("ranks", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); ranks.put(new ResourceLocation(n.func_74779_i("id")), n.func_74762_e("rank")); } list = root.func_150295_c("cooldowns", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); cooldowns.put(new ResourceLocation(n.func_74779_i("id")), n.func_74763_f("until")); } list = root.func_150295_c("loadout", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); loadout.put(n.func_74762_e("slot"), new ResourceLocation(n.func_74779_i("id"))); } list = root.func_150295_c("dimensions", 10); for (int i = 0; i < list.size(); i++) dimensions.add(new ResourceLocation(list.func_150305_b(i).func_74779_i("id"))); list = root.func_150295_c("structures", 10); for (int i = 0; i < list.size(); i++) structures.add(new ResourceLocation(list.func_150305_b(i).func_74779_i("id"))); list = root.func_150295_c("bosses", 10); for (int i = 0; i < list.size(); i++) bosses.add(list.func_150305_b(i).func_74779_i("id")); list = root.func_150295_c("builds", 10); for (int i = 0; i < list.size(); i++) { CompoundNBT n = list.func_150305_b(i); Map<ResourceLocation, Integer> build = new HashMap<>(); ListNBT entries = n.func_150295_c("entries", 10); for (int j = 0; j < entries.size(); j++) { CompoundNBT v = entries.func_150305_b(j); build.put(new ResourceLocation(v.func_74779_i("id")), v.func_74762_e("rank")); } builds.put(n.func_74762_e("slot"), build); } }
    /**
     * Round-trips through NBT, so the copy shares no collection objects with other.
     */
    public void copyFrom(PlayerSkillData other) { deserialize(other.serialize()); }
}
