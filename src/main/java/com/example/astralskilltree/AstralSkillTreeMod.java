/*
 * Sets up the mod while it is being constructed. It registers the skill point fragment item and
 * the common and client config files, starts the network channel, and subscribes the static
 * handlers of three classes to the Forge event bus. The player skill type is registered later, in
 * common setup. The client runtime is started only on the client side, and it is looked up by
 * name.
 */
package com.example.astralskilltree;

import com.example.astralskilltree.common.config.ClientConfig;
import com.example.astralskilltree.event.GameEvents;
import com.example.astralskilltree.network.AstralNetwork;
import com.example.astralskilltree.player.PlayerSkillProvider;
import com.example.astralskilltree.skill.SkillRegistry;

import net.minecraft.item.Item;
import net.minecraft.item.ItemGroup;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

@Mod(AstralSkillTreeMod.MOD_ID)
public final class AstralSkillTreeMod {
    public static final String MOD_ID = "astral_skill_tree";
    public static final Logger LOGGER = LogManager.getLogger(MOD_ID);
    /**
     * Deferred register for the mod's items. Entries are created when the item registry fires, so
     * they exist only after this register is attached to the mod bus in the constructor.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);

    /**
     * The supplier runs only when the registry fires. Until then this object holds no item, and
     * reading its value early fails.
     */
    public static final RegistryObject<Item> SKILL_POINT_FRAGMENT = ITEMS.register("skill_point_fragment",
            () -> new SkillPointFragmentItem(new Item.Properties().func_200916_a(ItemGroup.field_78026_f).func_200917_a(16).func_234689_a_()));

    public AstralSkillTreeMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();
        // Without this call the item register never sees the registry event, and
        // SKILL_POINT_FRAGMENT stays empty.
        ITEMS.register(modBus);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, AstralConfig.SPEC, MOD_ID + "-common.toml");
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, ClientConfig.SPEC, MOD_ID + "-client.toml");
        modBus.addListener(this::commonSetup);
        AstralNetwork.init();
        // Passing a class rather than an instance subscribes only that class's static annotated
        // handlers.
        MinecraftForge.EVENT_BUS.register(PlayerSkillProvider.class);
        MinecraftForge.EVENT_BUS.register(SkillRegistry.class);
        MinecraftForge.EVENT_BUS.register(GameEvents.class);
        // The lambda is evaluated only on the client distribution, so initializeClient never runs
        // on a dedicated server.
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> AstralSkillTreeMod::initializeClient);
    }

    private void commonSetup(final FMLCommonSetupEvent event) { PlayerSkillProvider.register(); }

    private static void initializeClient() {
        try {
            // The client class is resolved by name, so this file holds no compile-time reference
            // to it. A missing class or a missing public static init method becomes an
            // IllegalStateException, which stops mod construction.
            Class<?> type = Class.forName("com.example.astralskilltree.client.ClientRuntime");
            type.getMethod("init").invoke(null);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Unable to initialize Astral Skill Tree client", exception);
        }
    }
}
