package com.example.astralskilltree.skill;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.util.ResourceLocation;

/**
 * One node of the tree, read from the skills data. Ids without a namespace belong to this mod. A
 * skill with a cooldown is active and is cast from an ability slot; the rest are passive.
 */
public final class SkillDefinition {
    public final ResourceLocation id;
    public final String branch;
    public final List<ResourceLocation> requires;
    public final List<ResourceLocation> requiresAny;
    public final List<ResourceLocation> conflicts;
    public final List<ResourceLocation> dimensions;
    public final List<String> bosses;
    public final int minimumPlayerLevel;
    public final int cost;
    public final int maxRank;
    public final int x;
    public final int y;
    public final boolean major;
    public final String icon;
    public final String effectType;
    public final int cooldownTicks;
    public final int manaCost;
    /**
     * The effect amount per rank: the formatter shows power x rank, and active effects use it as
     * blocks, damage or seconds.
     */
    public final double power;

    private SkillDefinition(JsonObject json) {
        id = id(json.get("id").getAsString());
        branch = json.get("branch").getAsString();
        requires = ids(json, "requires");
        requiresAny = ids(json, "requiresAny");
        conflicts = ids(json, "conflicts");
        List<ResourceLocation> dims = new ArrayList<>();
        for (String value : strings(json, "dimensions")) dims.add(new ResourceLocation(value));
        dimensions = Collections.unmodifiableList(dims);
        bosses = strings(json, "bosses");
        minimumPlayerLevel = integer(json, "minimumPlayerLevel", 0);
        cost = integer(json, "cost", 1);
        maxRank = Math.max(1, integer(json, "maxRank", 1));
        x = integer(json, "x", 0);
        y = integer(json, "y", 0);
        major = json.has("major") && json.get("major").getAsBoolean();
        icon = json.has("icon") ? json.get("icon").getAsString() : "";
        effectType = json.has("effectType") ? json.get("effectType").getAsString() : "";
        cooldownTicks = integer(json, "cooldownTicks", 0);
        manaCost = integer(json, "manaCost", 0);
        power = json.has("power") ? json.get("power").getAsDouble() : 0.0D;
    }

    public static SkillDefinition fromJson(JsonObject json) {
        return new SkillDefinition(json);
    }

    public boolean active() {
        return cooldownTicks > 0;
    }

    public String nameKey() {
        return "skill." + id.func_110624_b() + "." + id.func_110623_a();
    }

    public String descriptionKey() {
        return nameKey() + ".desc";
    }

    /**
     * An id without a namespace gets this mod's namespace, as the unlock command does.
     */
    static ResourceLocation id(String raw) {
        return raw.indexOf(':') >= 0 ? new ResourceLocation(raw) : new ResourceLocation("astral_skill_tree", raw);
    }

    private static List<ResourceLocation> ids(JsonObject json, String key) {
        List<ResourceLocation> out = new ArrayList<>();
        for (String value : strings(json, key)) out.add(id(value));
        return Collections.unmodifiableList(out);
    }

    private static List<String> strings(JsonObject json, String key) {
        List<String> out = new ArrayList<>();
        if (json.has(key)) for (JsonElement element : json.getAsJsonArray(key)) out.add(element.getAsString());
        return Collections.unmodifiableList(out);
    }

    private static int integer(JsonObject json, String key, int fallback) {
        return json.has(key) ? json.get(key).getAsInt() : fallback;
    }
}
