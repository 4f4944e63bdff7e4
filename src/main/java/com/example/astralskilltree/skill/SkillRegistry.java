package com.example.astralskilltree.skill;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.client.resources.JsonReloadListener;
import net.minecraft.profiler.IProfiler;
import net.minecraft.resources.IResourceManager;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.event.AddReloadListenerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

/**
 * The skills, loaded from data/&lt;namespace&gt;/astral_skills/*.json whenever the server's data
 * loads or reloads. A client holds what the server's catalog sent.
 */
public final class SkillRegistry {
    private static final Gson GSON = new Gson();
    /**
     * Insertion order is the order of the data files, so all() is stable.
     */
    private static volatile Map<ResourceLocation, SkillDefinition> skills = Collections.emptyMap();
    private static volatile JsonArray source = new JsonArray();

    private SkillRegistry() {
    }

    public static Collection<SkillDefinition> all() {
        return skills.values();
    }

    public static SkillDefinition get(ResourceLocation id) {
        return id == null ? null : skills.get(id);
    }

    /**
     * The raw data of every skill, which the catalog sends to clients.
     */
    public static JsonArray source() {
        return source;
    }

    /**
     * Replaces every skill at once.
     */
    public static void load(JsonArray data) {
        Map<ResourceLocation, SkillDefinition> loaded = new LinkedHashMap<>();
        for (JsonElement element : data) {
            SkillDefinition skill = SkillDefinition.fromJson(element.getAsJsonObject());
            loaded.put(skill.id, skill);
        }
        skills = Collections.unmodifiableMap(loaded);
        source = data;
    }

    /**
     * Each data file holds one skill object or an array of them.
     */
    @SubscribeEvent
    public static void reload(AddReloadListenerEvent event) {
        event.addListener(new JsonReloadListener(GSON, "astral_skills") {
            @Override
            protected void func_212853_a_(Map<ResourceLocation, JsonElement> files, IResourceManager manager, IProfiler profiler) {
                JsonArray data = new JsonArray();
                for (JsonElement file : files.values()) {
                    if (file.isJsonArray()) data.addAll(file.getAsJsonArray());
                    else data.add(file);
                }
                load(data);
            }
        });
    }
}
