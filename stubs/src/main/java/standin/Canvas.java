// Stand-in host's drawing surface: the window image that fills, gradients and text go into; not the mod's code.
package standin;

import com.mojang.blaze3d.matrix.MatrixStack;
import java.awt.*;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;

public final class Canvas {
    public static final int WIDTH = 854, HEIGHT = 480;
    public static final BufferedImage IMAGE;
    private static final Graphics2D G;
    private static final FontMetrics METRICS;

    static {
        System.setProperty("java.awt.headless", "true");
        IMAGE = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_ARGB);
        G = IMAGE.createGraphics();
        G.setFont(new Font("DejaVu Sans", Font.PLAIN, 9));
        G.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        METRICS = G.getFontMetrics();
    }

    private Canvas() {
    }

    public static void clear(int argb) {
        G.setTransform(new java.awt.geom.AffineTransform());
        G.setComposite(AlphaComposite.Src);
        G.setColor(new Color(argb, true));
        G.fillRect(0, 0, WIDTH, HEIGHT);
        G.setComposite(AlphaComposite.SrcOver);
    }

    /** Fills the box between two corners, top colour to bottom colour (alpha blended). */
    public static void fill(MatrixStack stack, float x1, float y1, float x2, float y2, int top, int bottom) {
        float left = Math.min(x1, x2), right = Math.max(x1, x2), up = Math.min(y1, y2), down = Math.max(y1, y2);
        if (right <= left || down <= up) return;
        G.setTransform(stack.standinTransform());
        G.setPaint(top == bottom ? new Color(top, true)
                : new GradientPaint(0, up, new Color(top, true), 0, down, new Color(bottom, true)));
        G.fill(new Rectangle2D.Float(left, up, right - left, down - up));
    }

    /** Draws text with its top at y (baseline y + 7) like an 8 px game font; returns the x after it. */
    public static int text(MatrixStack stack, String text, float x, float y, int color, boolean shadow) {
        text = plain(text);
        if ((color & 0xFC000000) == 0) color |= 0xFF000000;
        G.setTransform(stack.standinTransform());
        if (shadow) {
            int dark = (color & 0xFF000000) | ((color & 0xFCFCFC) >> 2);
            G.setColor(new Color(dark, true));
            G.drawString(text, x + 1, y + 8);
        }
        G.setColor(new Color(color, true));
        G.drawString(text, x, y + 7);
        return (int) x + width(text) + (shadow ? 1 : 0);
    }

    public static int width(String text) { return METRICS.stringWidth(plain(text)); }

    private static String plain(String text) { return text == null ? "" : text.replaceAll("\u00a7.", ""); }
}
