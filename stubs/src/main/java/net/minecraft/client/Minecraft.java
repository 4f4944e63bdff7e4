// Stand-in for Minecraft's client (settings, screens, chat, window, font, language); not the mod's code.
package net.minecraft.client;

import java.util.concurrent.CompletableFuture;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.IngameGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import standin.Canvas;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final GameSettings field_71474_y = new GameSettings();
    public ClientPlayerEntity field_71439_g;
    public ClientWorld field_71441_e;
    public Screen field_71462_r;
    public final IngameGui field_71456_v = new IngameGui();
    public final FontRenderer field_71466_p = new FontRenderer();
    private final MainWindow window = new MainWindow(Canvas.WIDTH, Canvas.HEIGHT);
    private final LanguageManager languageManager = new LanguageManager();

    public static Minecraft func_71410_x() { return INSTANCE; }

    public LanguageManager func_135016_M() { return languageManager; }

    public MainWindow func_228018_at_() { return window; }

    /** Reloads resources (here: the language), synchronously. */
    public CompletableFuture<Void> func_213237_g() {
        languageManager.standinReload();
        return CompletableFuture.completedFuture(null);
    }

    public void func_147108_a(Screen screen) {
        Screen old = field_71462_r;
        field_71462_r = screen;
        // A null screen only closes here; Minecraft opens the main menu when no world is loaded.
        if (screen == null) {
            if (old != null) System.out.println("[screen] closed");
            return;
        }
        KeyBinding.standinReleaseAll();
        screen.standinInit(this, window.func_198107_o(), window.func_198087_p());
        if (field_71462_r == screen) System.out.println("[screen] " + screen.standinTitle().getString());
    }

    /**
     * Runs at once on the caller's thread; Minecraft may queue it for the client thread.
     */
    public void execute(Runnable task) { task.run(); }
}
