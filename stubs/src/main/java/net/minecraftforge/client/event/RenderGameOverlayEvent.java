// Stand-in for Forge's RenderGameOverlayEvent (the HUD pass the host fires each frame); not the mod's code.
package net.minecraftforge.client.event;

import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraftforge.eventbus.api.Event;

public class RenderGameOverlayEvent extends Event {
    private final MatrixStack stack;
    private final ElementType type;

    public RenderGameOverlayEvent(MatrixStack stack, ElementType type) {
        this.stack = stack;
        this.type = type;
    }

    public MatrixStack getMatrixStack() { return stack; }

    public ElementType getType() { return type; }

    public enum ElementType { ALL }

    public static class Post extends RenderGameOverlayEvent {
        public Post(MatrixStack stack, ElementType type) { super(stack, type); }
    }
}
