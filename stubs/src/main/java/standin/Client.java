// Stand-in host's client side: attach, ticks, keys, mouse, typing, language switch, screenshots; not the mod's code.
package standin;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.io.IOException;
import java.nio.file.Path;
import javax.imageio.ImageIO;
import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.gui.AbstractGui;
import net.minecraft.client.gui.screen.Screen;
import net.minecraft.client.resources.Language;
import net.minecraft.client.resources.LanguageManager;
import net.minecraft.client.settings.KeyBinding;
import net.minecraft.client.world.ClientWorld;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public final class Client {
    /** Frames drawn per screenshot (the last one is kept), so eased screen animations settle as they would on screen. */
    private static final int FRAMES = 20;
    private static int mouseX = -1, mouseY = -1;

    private Client() {
    }

    private static Minecraft mc() { return Minecraft.func_71410_x(); }

    private static Screen screen() { return mc().field_71462_r; }

    public static void attach(ClientPlayerEntity player, ClientWorld world) {
        mc().field_71439_g = player;
        mc().field_71441_e = world;
    }

    /** Leaving the world closes any open screen. */
    public static void detach() {
        if (screen() != null) mc().func_147108_a(null);
        mc().field_71439_g = null;
        mc().field_71441_e = null;
    }

    public static void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
        if (mc().field_71441_e != null) mc().field_71441_e.standinFlushParticles();
    }

    /** With a screen open the key goes to the screen only (as in the game); otherwise to the key bindings. */
    public static void keyDown(int glfwKey) {
        if (screen() != null) screen().func_231046_a_(glfwKey, 0, 0);
        else KeyBinding.standinKey(glfwKey, true);
    }

    public static void keyUp(int glfwKey) { KeyBinding.standinKey(glfwKey, false); }

    public static void click(double x, double y, int button) {
        move(x, y);
        if (screen() != null) screen().func_231044_a_(x, y, button);
    }

    public static void release(double x, double y, int button) {
        move(x, y);
        if (screen() != null) screen().func_231048_c_(x, y, button);
    }

    public static void drag(double x, double y, int button, double dx, double dy) {
        move(x, y);
        if (screen() != null) screen().func_231045_a_(x, y, button, dx, dy);
    }

    public static void scroll(double x, double y, double amount) {
        move(x, y);
        if (screen() != null) screen().func_231043_a_(x, y, amount);
    }

    /** Characters go to the open screen; "\n" presses and releases Enter. */
    public static void type(String text) {
        for (char c : text.toCharArray()) {
            if (c == '\n') {
                keyDown(257);
                keyUp(257);
            } else if (screen() != null) {
                screen().func_231042_a_(c, 0);
            }
        }
    }

    /** As the options screen does: game setting, language manager, save, resource reload. */
    public static void language(String code) {
        LanguageManager languages = mc().func_135016_M();
        Language language = languages.func_191960_a(code);
        if (language == null) {
            System.out.println("[error] no language " + code);
            return;
        }
        mc().field_71474_y.field_74363_ab = code;
        languages.func_135045_a(language);
        mc().field_71474_y.func_74303_b();
        mc().func_213237_g();
    }

    /** Draws the HUD (RenderGameOverlayEvent.Post ALL) and the open screen on top into a PNG. */
    public static void screenshot(Path png) {
        Screen open = screen();
        for (int frame = 0; frame < (open == null ? 1 : FRAMES); frame++) {
            Canvas.clear(0xFF3B4A5C); // the world behind the interface
            if (mc().field_71441_e != null) {
                if (!mc().field_71474_y.field_74319_N) hotbar();
                MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(new MatrixStack(), RenderGameOverlayEvent.ElementType.ALL));
            }
            if (screen() != null) screen().func_230430_a_(new MatrixStack(), mouseX, mouseY, 0.0F);
        }
        try {
            if (png.toAbsolutePath().getParent() != null) java.nio.file.Files.createDirectories(png.toAbsolutePath().getParent());
            ImageIO.write(Canvas.IMAGE, "png", png.toFile());
            System.out.println("[screenshot] " + png);
        } catch (IOException e) {
            System.out.println("[error] screenshot: " + e);
        }
    }

    /** The game's own hotbar (9 empty slots), for the mod's HUD to sit around. */
    private static void hotbar() {
        MatrixStack stack = new MatrixStack();
        int x = Canvas.WIDTH / 2 - 91, y = Canvas.HEIGHT - 22;
        AbstractGui.func_238467_a_(stack, x, y, x + 182, y + 22, 0xC0101010);
        for (int i = 0; i < 9; i++) AbstractGui.func_238467_a_(stack, x + 3 + i * 20, y + 3, x + 19 + i * 20, y + 19, 0x60808080);
    }

    private static void move(double x, double y) {
        mouseX = (int) x;
        mouseY = (int) y;
    }
}
