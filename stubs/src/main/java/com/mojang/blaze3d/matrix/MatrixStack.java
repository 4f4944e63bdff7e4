// Stand-in for Mojang's MatrixStack (2D translate and scale, as the mod calls it); not the mod's code.
package com.mojang.blaze3d.matrix;

import java.awt.geom.AffineTransform;
import java.util.ArrayDeque;

public class MatrixStack {
    private final ArrayDeque<double[]> saved = new ArrayDeque<>();
    private double[] top = {0, 0, 1, 1}; // translate x, y; scale x, y

    public void func_227860_a_() { saved.push(top.clone()); }

    public void func_227865_b_() { top = saved.pop(); }

    public void func_227861_a_(double x, double y, double z) { top[0] += x * top[2]; top[1] += y * top[3]; }

    public void func_227862_a_(float x, float y, float z) { top[2] *= x; top[3] *= y; }

    /** Host side: the current 2D transform for drawing into the screenshot image. */
    public AffineTransform standinTransform() { return new AffineTransform(top[2], 0, 0, top[3], top[0], top[1]); }
}
