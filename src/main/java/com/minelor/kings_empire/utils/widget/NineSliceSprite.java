/*
 * Draws a texture as nine quads, three rows of three, so the corners keep their size while the
 * edge and centre slices stretch to fill the sprite. b() allocates one vertex, texture-coordinate
 * and colour buffer per slice, then the superclass set-up runs. a(rect) cuts the texture
 * coordinates into slices, d() fills the per-vertex colour, and a(width, height) or e() lays out
 * the slice positions, with e() also applying the transform in x. b(GL10) then draws the nine
 * quads one after another through drawSlices.
 */
package com.minelor.kings_empire.utils.widget;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.j.c_2;

/**
 * The three arrays below run in parallel: index n in each describes the same slice, and drawSlices
 * relies on that when it points GL at all three for one draw.
 */
public class NineSliceSprite extends org.cocos2d.e.l {

    // One quad per slice, row by row starting with the bottom-left slice.
    private c_2[] vertices;
    /**
     * Eight floats per slice, a u,v pair for each of the four vertices in the same order as
     * vertices; like the other two arrays it has no field initializer, which matters because a
     * Java initializer runs after the superclass constructor and would replace arrays that b() had
     * already allocated if b() is reached from there.
     */
    private c_2[] texCoords;
    /**
     * Sixteen floats per slice, r,g,b,a for each of its four vertices.
     */
    private c_2[] colors;

    public NineSliceSprite() {
    }

    public NineSliceSprite(String filename) {
        super(filename);
    }

    /**
     * Issues nine separate draws, each pointing the GL position, colour and texture-coordinate
     * arrays at one slice's buffers; the client arrays are not enabled here, so they must already
     * be on when b(GL10) reaches this method.
     */
    private void drawSlices(GL10 gl) {
        assert !this.w : "If CCSprite is being rendered by CCSpriteSheet, CCSprite#draw SHOULD NOT be called";
        boolean blendChanged = false;
        // 1 and 771 are GL_ONE and GL_ONE_MINUS_SRC_ALPHA; only a different pair in i costs a
        // glBlendFunc call, and the flag lets the end of the method put the default pair back.
        if (this.i.a != 1 || this.i.b != 771) {
            gl.glBlendFunc(this.i.a, this.i.b);
            blendChanged = true;
        }

        // 3553 is GL_TEXTURE_2D; all nine slices sample the single texture from h_3.
        gl.glBindTexture(3553, this.h_3.d());

        for (int i = 0; i < 9; ++i) {
            // Three GL_FLOAT (5126) values per vertex with stride 0; colours take four and texture
            // coordinates two, matching the buffer sizes chosen in b().
            gl.glVertexPointer(3, 5126, 0, this.vertices[i].a);
            gl.glColorPointer(4, 5126, 0, this.colors[i].a);
            gl.glTexCoordPointer(2, 5126, 0, this.texCoords[i].a);
            // Mode 5 is GL_TRIANGLE_STRIP, so the four vertices, ordered top-left, bottom-left,
            // top-right, bottom-right, form the two triangles of one slice.
            gl.glDrawArrays(5, 0, 4);
        }
        if (blendChanged) {
            // Restores the pair tested above so later draws do not inherit this sprite's blend
            // setting.
            gl.glBlendFunc(1, 771);
        }
    }

    /**
     * Resizes the quad and rebuilds the local, untransformed slice geometry; when w is set, only r
     * is raised and the slice buffers keep their old contents.
     */
    @Override
    public final void a(float width, float height) {
        super.a(width, height);
        if (this.w) {
            this.r = true;
        } else {
            // The quad starts at the offset in l and spans the given size, so width 100 and height
            // 50 at offset (0,0) give right 100 and top 50.
            float left = 0.0F + this.l.a;
            float bottom = 0.0F + this.l.b;
            float right = left + width;
            float top = bottom + height;

            // v receives the whole quad as four x,y,z vertices in strip order, each with z zero.
            v.a(0);
            v.a(left);
            v.a(top);
            v.a(0.0F);
            v.a(left);
            v.a(bottom);
            v.a(0.0F);
            v.a(right);
            v.a(top);
            v.a(0.0F);
            v.a(right);
            v.a(bottom);
            v.a(0.0F);
            v.a(0);

            // Inner edges lie half the frame size in from each side, clamped to the quad.
            float splitLeft = j.b.a / 2.0F + left;
            // The split uses the size in j.b, not the passed-in width. The min and max calls keep
            // inner edges ordered and inside the quad: with width 100 and j.b.a 40, splitLeft 20
            // and splitRight 80 are kept; with width 30 they cross at 20 and 10, giving innerLeft
            // 10 and innerRight 20 rather than a negative middle column.
            float splitRight = right - j.b.a / 2.0F;
            float splitBottom = j.b.b / 2.0F + bottom;
            float splitTop = top - j.b.b / 2.0F;
            float innerLeft = Math.min(right, Math.max(left, Math.min(splitLeft, splitRight)));
            float innerRight = Math.min(right, Math.max(left, Math.max(splitLeft, splitRight)));
            float innerBottom = Math.min(top, Math.max(bottom, Math.min(splitBottom, splitTop)));
            float innerTop = Math.min(top, Math.max(bottom, Math.max(splitBottom, splitTop)));

            // Slice 0 is the bottom-left corner, from (left, bottom) to (innerLeft, innerBottom),
            // written as 12 floats in the same strip order as v.
            vertices[0].a(0);
            vertices[0].a(left);
            vertices[0].a(innerBottom);
            vertices[0].a(0.0F);
            vertices[0].a(left);
            vertices[0].a(bottom);
            vertices[0].a(0.0F);
            vertices[0].a(innerLeft);
            vertices[0].a(innerBottom);
            vertices[0].a(0.0F);
            vertices[0].a(innerLeft);
            vertices[0].a(bottom);
            vertices[0].a(0.0F);
            vertices[0].a(0);

            // Slice 1 is the bottom edge between innerLeft and innerRight, the part that stretches
            // horizontally.
            vertices[1].a(0);
            vertices[1].a(innerLeft);
            vertices[1].a(innerBottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerLeft);
            vertices[1].a(bottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerRight);
            vertices[1].a(innerBottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerRight);
            vertices[1].a(bottom);
            vertices[1].a(0.0F);
            vertices[1].a(0);

            vertices[2].a(0);
            vertices[2].a(innerRight);
            vertices[2].a(innerBottom);
            vertices[2].a(0.0F);
            vertices[2].a(innerRight);
            vertices[2].a(bottom);
            vertices[2].a(0.0F);
            vertices[2].a(right);
            vertices[2].a(innerBottom);
            vertices[2].a(0.0F);
            vertices[2].a(right);
            vertices[2].a(bottom);
            vertices[2].a(0.0F);
            vertices[2].a(0);

            // Slices 3 to 5 form the middle row between innerBottom and innerTop, with slice 4 as
            // the centre.
            vertices[3].a(0);
            vertices[3].a(left);
            vertices[3].a(innerTop);
            vertices[3].a(0.0F);
            vertices[3].a(left);
            vertices[3].a(innerBottom);
            vertices[3].a(0.0F);
            vertices[3].a(innerLeft);
            vertices[3].a(innerTop);
            vertices[3].a(0.0F);
            vertices[3].a(innerLeft);
            vertices[3].a(innerBottom);
            vertices[3].a(0.0F);
            vertices[3].a(0);

            vertices[4].a(0);
            vertices[4].a(innerLeft);
            vertices[4].a(innerTop);
            vertices[4].a(0.0F);
            vertices[4].a(innerLeft);
            vertices[4].a(innerBottom);
            vertices[4].a(0.0F);
            vertices[4].a(innerRight);
            vertices[4].a(innerTop);
            vertices[4].a(0.0F);
            vertices[4].a(innerRight);
            vertices[4].a(innerBottom);
            vertices[4].a(0.0F);
            vertices[4].a(0);

            vertices[5].a(0);
            vertices[5].a(innerRight);
            vertices[5].a(innerTop);
            vertices[5].a(0.0F);
            vertices[5].a(innerRight);
            vertices[5].a(innerBottom);
            vertices[5].a(0.0F);
            vertices[5].a(right);
            vertices[5].a(innerTop);
            vertices[5].a(0.0F);
            vertices[5].a(right);
            vertices[5].a(innerBottom);
            vertices[5].a(0.0F);
            vertices[5].a(0);

            // Slices 6 to 8 form the top row, from innerTop up to top.
            vertices[6].a(0);
            vertices[6].a(left);
            vertices[6].a(top);
            vertices[6].a(0.0F);
            vertices[6].a(left);
            vertices[6].a(innerTop);
            vertices[6].a(0.0F);
            vertices[6].a(innerLeft);
            vertices[6].a(top);
            vertices[6].a(0.0F);
            vertices[6].a(innerLeft);
            vertices[6].a(innerTop);
            vertices[6].a(0.0F);
            vertices[6].a(0);

            vertices[7].a(0);
            vertices[7].a(innerLeft);
            vertices[7].a(top);
            vertices[7].a(0.0F);
            vertices[7].a(innerLeft);
            vertices[7].a(innerTop);
            vertices[7].a(0.0F);
            vertices[7].a(innerRight);
            vertices[7].a(top);
            vertices[7].a(0.0F);
            vertices[7].a(innerRight);
            vertices[7].a(innerTop);
            vertices[7].a(0.0F);
            vertices[7].a(0);

            vertices[8].a(0);
            vertices[8].a(innerRight);
            vertices[8].a(top);
            vertices[8].a(0.0F);
            vertices[8].a(innerRight);
            vertices[8].a(innerTop);
            vertices[8].a(0.0F);
            vertices[8].a(right);
            vertices[8].a(top);
            vertices[8].a(0.0F);
            vertices[8].a(right);
            vertices[8].a(innerTop);
            vertices[8].a(0.0F);
            vertices[8].a(0);
        }
    }

    /**
     * Corner slices map to the texture's corners; the other slices sample
     * the texture's center lines so they stretch.
     */
    @Override
    protected final void a(org.cocos2d.i.d rect) {
        // super.a(rect) runs first so that u holds the full-quad coordinates for the new rectangle
        // before the slices are derived from them.
        super.a(rect);

        // midU averages u.b(0) and u.b(4), and midV averages u.b(1) and u.b(3); for example 0.25
        // and 0.75 give 0.5, so each corner shows the texture from its own corner up to the middle
        // lines, a quarter of the image.
        float midU = (this.u.b(0) + this.u.b(4)) / 2.0F;
        float midV = (this.u.b(1) + this.u.b(3)) / 2.0F;

        texCoords[6].a(0, this.u.b(0));
        texCoords[6].a(1, this.u.b(1));
        texCoords[6].a(2, this.u.b(2));
        texCoords[6].a(3, midV);
        texCoords[6].a(4, midU);
        texCoords[6].a(5, this.u.b(1));
        texCoords[6].a(6, midU);
        texCoords[6].a(7, midV);

        // Slice 7 uses midU for every u value, so horizontally it repeats one texel column however
        // far apart innerLeft and innerRight are, while vertically it runs from u.b(1) to midV.
        texCoords[7].a(0, midU);
        texCoords[7].a(1, this.u.b(1));
        texCoords[7].a(2, midU);
        texCoords[7].a(3, midV);
        texCoords[7].a(4, midU);
        texCoords[7].a(5, this.u.b(1));
        texCoords[7].a(6, midU);
        texCoords[7].a(7, midV);

        texCoords[8].a(0, midU);
        texCoords[8].a(1, this.u.b(1));
        texCoords[8].a(2, midU);
        texCoords[8].a(3, midV);
        texCoords[8].a(4, this.u.b(4));
        texCoords[8].a(5, this.u.b(5));
        texCoords[8].a(6, this.u.b(6));
        texCoords[8].a(7, midV);

        // Slice 3 uses midV for every v value, so vertically it repeats one texel row while
        // horizontally it spans from u.b(0) to midU.
        texCoords[3].a(0, this.u.b(0));
        texCoords[3].a(1, midV);
        texCoords[3].a(2, this.u.b(2));
        texCoords[3].a(3, midV);
        texCoords[3].a(4, midU);
        texCoords[3].a(5, midV);
        texCoords[3].a(6, midU);
        texCoords[3].a(7, midV);

        // The centre slice maps all four vertices to the single point (midU, midV), so it is
        // filled with the colour sampled at that one point.
        texCoords[4].a(0, midU);
        texCoords[4].a(1, midV);
        texCoords[4].a(2, midU);
        texCoords[4].a(3, midV);
        texCoords[4].a(4, midU);
        texCoords[4].a(5, midV);
        texCoords[4].a(6, midU);
        texCoords[4].a(7, midV);

        texCoords[5].a(0, midU);
        texCoords[5].a(1, midV);
        texCoords[5].a(2, midU);
        texCoords[5].a(3, midV);
        texCoords[5].a(4, this.u.b(4));
        texCoords[5].a(5, midV);
        texCoords[5].a(6, this.u.b(6));
        texCoords[5].a(7, midV);

        // Slice 0 pairs u.b(0) and u.b(2) with midU, and midV with u.b(3), covering the texture
        // from its corner to the middle lines.
        texCoords[0].a(0, this.u.b(0));
        texCoords[0].a(1, midV);
        texCoords[0].a(2, this.u.b(2));
        texCoords[0].a(3, this.u.b(3));
        texCoords[0].a(4, midU);
        texCoords[0].a(5, midV);
        texCoords[0].a(6, midU);
        texCoords[0].a(7, this.u.b(3));

        texCoords[1].a(0, midU);
        texCoords[1].a(1, midV);
        texCoords[1].a(2, midU);
        texCoords[1].a(3, this.u.b(3));
        texCoords[1].a(4, midU);
        texCoords[1].a(5, midV);
        texCoords[1].a(6, midU);
        texCoords[1].a(7, this.u.b(3));

        texCoords[2].a(0, midU);
        texCoords[2].a(1, midV);
        texCoords[2].a(2, midU);
        texCoords[2].a(3, this.u.b(3));
        texCoords[2].a(4, this.u.b(4));
        texCoords[2].a(5, midV);
        texCoords[2].a(6, this.u.b(6));
        texCoords[2].a(7, this.u.b(3));
    }

    /**
     * Allocation comes before super.b() so that any overridden method super.b() reaches, such as
     * a(rect), d() or e(), finds the slice buffers in place instead of null arrays.
     */
    @Override
    public final void b() {
        int i;
        vertices = new c_2[9];
        texCoords = new c_2[9];
        colors = new c_2[9];
        for (i = 0; i < 9; ++i) {
            // Sizes follow four vertices per slice: 4×2 texture floats, 4×3 position floats and
            // 4×4 colour floats.
            texCoords[i] = new c_2(8);
            vertices[i] = new c_2(12);
            colors[i] = new c_2(16);
        }
        super.b();
    }

    @Override
    public final void b(GL10 gl) {
        // Bit 2 of E switches on GL_ALPHA_TEST (3008) with GL_GREATER (516), so only fragments whose
        // alpha is above 0.3 are drawn. The test is turned off again so it does not carry into other
        // draws.
        if ((this.E & 2) != 0) {
            gl.glEnable(3008);
            gl.glAlphaFunc(516, 0.3F);
            this.drawSlices(gl);
            gl.glDisable(3008);
        } else {
            this.drawSlices(gl);
        }
    }

    /**
     * Recomputes the per-vertex colour after super.d(), scaling the 0 to 255 values in e_4 and d_4
     * to 0 to 1; 255 gives 1.0 and 128 about 0.502.
     */
    @Override
    public final void d() {
        super.d();
        float red = (float) this.e_4.j / 255.0F;
        float green = (float) this.e_4.k / 255.0F;
        float blue = (float) this.e_4.l / 255.0F;
        float alpha = (float) this.d_4 / 255.0F;
        for (int i = 0; i < 9; ++i) {
            // The same r,g,b,a is written for all four vertices of every slice, so the tint is
            // uniform across the nine quads.
            this.colors[i].a(red).a(green).a(blue).a(alpha)
                    .a(red).a(green).a(blue).a(alpha)
                    .a(red).a(green).a(blue).a(alpha)
                    .a(red).a(green).a(blue).a(alpha);
            this.colors[i].a(0);
        }
    }

    /**
     * Rebuilds both the full quad sent through n_3 and the nine slice quads in transformed
     * coordinates, starting from x after x.c().
     */
    @Override
    public final void e() {
        x.c();
        // When N is clear, the full quad is sent as twelve zeros and s and r are cleared, but the
        // slice buffers keep whatever they held.
        if (!this.N) {
            Arrays.fill(this.z, 0.0F);
            this.n_3.a(this.n_3.a(), this.z, this.o);
            this.s = false;
            this.r = false;
        } else {

            if (this.O == null || this.O == this.p_2) {
                // F is converted from degrees to radians and negated; for F = 90 the angle is
                // -π/2, cos 0 and sin -1, so the call receives (0, -G, H, 0, L.a, L.b).
                float angle = -(this.F / 180.0F * (float) Math.PI);
                float cos = (float) Math.cos((double) angle);
                float sin = (float) Math.sin((double) angle);
                x.b(this.G * cos, this.G * sin, -sin * this.H, cos * this.H, this.L.a, this.L.b);
                x.b(-this.I.a, -this.I.b);
            } else if (this.O != this.p_2) {
                // flags starts with bits 1, 2 and 4 set, so this sprite contributes its L, F and
                // G,H terms; after each step, the q of the node just handled decides which of
                // those its parent contributes, while the -I offset is applied at every level.
                int flags = 7;

                // Concatenate the transforms of all ancestors up to the batch node.
                for (Object node = this; node != null && node != this.p_2; node = ((org.cocos2d.e.j) node).t()) {
                    org.cocos2d.e.l sprite = (org.cocos2d.e.l) node;
                    // y is reset at each step so each ancestor's terms are folded into x exactly
                    // once through x.d(y).
                    this.y.c();
                    if ((flags & 1) != 0) {
                        this.y.b(sprite.L.a, sprite.L.b);
                    }

                    if ((flags & 2) != 0) {
                        this.y.a(-(sprite.F / 180.0F * (float) Math.PI));
                    }

                    if ((flags & 4) != 0) {
                        this.y.c(sprite.G, sprite.H);
                    }
                    this.y.b(-sprite.I.a, -sprite.I.b);
                    x.d(this.y);
                    flags = sprite.q;
                }
            }

            org.cocos2d.i.e size = this.j.b;
            float left = this.l.a;
            float bottom = this.l.b;
            float right = left + size.a;
            float top = bottom + size.b;

            // Each corner becomes x' = e + a·x + c_3·y and y' = f + b·x + d·y, since subtracting
            // the negated c_3 adds it, with P as z; with a = d = 1, b = c_3 = 0, e = 10 and f = 0,
            // corner (0, 50) becomes (10, 50).
            this.z[0] = (float) x.e + ((float) x.a * left - (float) (-x.c_3) * top);
            this.z[1] = (float) x.f + (left * (float) x.b + top * (float) x.d);
            this.z[2] = this.P;
            this.z[3] = (float) x.e + (left * (float) x.a - bottom * (float) -x.c_3);
            this.z[4] = (float) x.f + (left * (float) x.b + bottom * (float) x.d);
            this.z[5] = this.P;
            this.z[6] = (float) x.e + (right * (float) x.a - top * (float) -x.c_3);
            this.z[7] = (float) x.f + (right * (float) x.b + top * (float) x.d);
            this.z[8] = this.P;
            this.z[9] = (float) x.e + (right * (float) x.a - bottom * (float) -x.c_3);
            this.z[10] = (float) x.f + (right * (float) x.b + bottom * (float) x.d);
            this.z[11] = this.P;
            // The twelve floats in z are passed through n_3 together with o, and s and r are
            // cleared as in the N-clear branch.
            this.n_3.a(this.n_3.a(), this.z, this.o);
            this.s = false;
            this.r = false;

            // Same split and clamping as in a(width, height), with right and top also taken from
            // j.b here.
            float splitLeft = this.j.b.a / 2.0F + left;
            float splitRight = right - this.j.b.a / 2.0F;
            float splitBottom = this.j.b.b / 2.0F + bottom;
            float splitTop = top - this.j.b.b / 2.0F;
            float innerLeft = Math.min(right, Math.max(left, Math.min(splitLeft, splitRight)));
            float innerRight = Math.min(right, Math.max(left, Math.max(splitLeft, splitRight)));
            float innerBottom = Math.min(top, Math.max(bottom, Math.min(splitBottom, splitTop)));
            float innerTop = Math.min(top, Math.max(bottom, Math.max(splitBottom, splitTop)));

            // The local slice quads are rewritten on every call because the loop below transforms
            // them in place; without this, each call would transform already transformed points
            // again.
            vertices[0].a(0);
            vertices[0].a(left);
            vertices[0].a(innerBottom);
            vertices[0].a(0.0F);
            vertices[0].a(left);
            vertices[0].a(bottom);
            vertices[0].a(0.0F);
            vertices[0].a(innerLeft);
            vertices[0].a(innerBottom);
            vertices[0].a(0.0F);
            vertices[0].a(innerLeft);
            vertices[0].a(bottom);
            vertices[0].a(0.0F);
            vertices[0].a(0);

            vertices[1].a(0);
            vertices[1].a(innerLeft);
            vertices[1].a(innerBottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerLeft);
            vertices[1].a(bottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerRight);
            vertices[1].a(innerBottom);
            vertices[1].a(0.0F);
            vertices[1].a(innerRight);
            vertices[1].a(bottom);
            vertices[1].a(0.0F);
            vertices[1].a(0);

            vertices[2].a(0);
            vertices[2].a(innerRight);
            vertices[2].a(innerBottom);
            vertices[2].a(0.0F);
            vertices[2].a(innerRight);
            vertices[2].a(bottom);
            vertices[2].a(0.0F);
            vertices[2].a(right);
            vertices[2].a(innerBottom);
            vertices[2].a(0.0F);
            vertices[2].a(right);
            vertices[2].a(bottom);
            vertices[2].a(0.0F);
            vertices[2].a(0);

            vertices[3].a(0);
            vertices[3].a(left);
            vertices[3].a(innerTop);
            vertices[3].a(0.0F);
            vertices[3].a(left);
            vertices[3].a(innerBottom);
            vertices[3].a(0.0F);
            vertices[3].a(innerLeft);
            vertices[3].a(innerTop);
            vertices[3].a(0.0F);
            vertices[3].a(innerLeft);
            vertices[3].a(innerBottom);
            vertices[3].a(0.0F);
            vertices[3].a(0);

            vertices[4].a(0);
            vertices[4].a(innerLeft);
            vertices[4].a(innerTop);
            vertices[4].a(0.0F);
            vertices[4].a(innerLeft);
            vertices[4].a(innerBottom);
            vertices[4].a(0.0F);
            vertices[4].a(innerRight);
            vertices[4].a(innerTop);
            vertices[4].a(0.0F);
            vertices[4].a(innerRight);
            vertices[4].a(innerBottom);
            vertices[4].a(0.0F);
            vertices[4].a(0);

            vertices[5].a(0);
            vertices[5].a(innerRight);
            vertices[5].a(innerTop);
            vertices[5].a(0.0F);
            vertices[5].a(innerRight);
            vertices[5].a(innerBottom);
            vertices[5].a(0.0F);
            vertices[5].a(right);
            vertices[5].a(innerTop);
            vertices[5].a(0.0F);
            vertices[5].a(right);
            vertices[5].a(innerBottom);
            vertices[5].a(0.0F);
            vertices[5].a(0);

            vertices[6].a(0);
            vertices[6].a(left);
            vertices[6].a(top);
            vertices[6].a(0.0F);
            vertices[6].a(left);
            vertices[6].a(innerTop);
            vertices[6].a(0.0F);
            vertices[6].a(innerLeft);
            vertices[6].a(top);
            vertices[6].a(0.0F);
            vertices[6].a(innerLeft);
            vertices[6].a(innerTop);
            vertices[6].a(0.0F);
            vertices[6].a(0);

            vertices[7].a(0);
            vertices[7].a(innerLeft);
            vertices[7].a(top);
            vertices[7].a(0.0F);
            vertices[7].a(innerLeft);
            vertices[7].a(innerTop);
            vertices[7].a(0.0F);
            vertices[7].a(innerRight);
            vertices[7].a(top);
            vertices[7].a(0.0F);
            vertices[7].a(innerRight);
            vertices[7].a(innerTop);
            vertices[7].a(0.0F);
            vertices[7].a(0);

            vertices[8].a(0);
            vertices[8].a(innerRight);
            vertices[8].a(top);
            vertices[8].a(0.0F);
            vertices[8].a(innerRight);
            vertices[8].a(innerTop);
            vertices[8].a(0.0F);
            vertices[8].a(right);
            vertices[8].a(top);
            vertices[8].a(0.0F);
            vertices[8].a(right);
            vertices[8].a(innerTop);
            vertices[8].a(0.0F);
            vertices[8].a(0);

            // Apply the accumulated transform to each slice quad.
            for (int slice = 0; slice < 9; ++slice) {
                // Only the second vertex (floats 3 and 4, left and bottom) and the third (floats 6
                // and 7, right and top) are read, which is enough to rebuild all four corners of
                // an axis-aligned local quad before it is overwritten.
                org.cocos2d.i.b matrix = x;
                float sliceLeft = this.vertices[slice].b(3);
                float sliceBottom = this.vertices[slice].b(4);
                float sliceRight = this.vertices[slice].b(6);
                float sliceTop = this.vertices[slice].b(7);
                float tx = (float) matrix.e;
                float ty = (float) matrix.f;
                float ma = (float) matrix.a;
                float mb = (float) matrix.b;
                float md = (float) matrix.d;
                float negC = (float) -matrix.c_3;
                this.vertices[slice].a(0);
                // Corners are written back in the same order and with the same formula as z above,
                // so neighbouring slices share edges exactly; z becomes P instead of the local 0.
                this.vertices[slice].a(ma * sliceLeft - negC * sliceTop + tx);
                this.vertices[slice].a(sliceLeft * mb + sliceTop * md + ty);
                this.vertices[slice].a(this.P);
                this.vertices[slice].a(sliceLeft * ma - sliceBottom * negC + tx);
                this.vertices[slice].a(sliceLeft * mb + sliceBottom * md + ty);
                this.vertices[slice].a(this.P);
                this.vertices[slice].a(sliceRight * ma - sliceTop * negC + tx);
                this.vertices[slice].a(sliceRight * mb + sliceTop * md + ty);
                this.vertices[slice].a(this.P);
                this.vertices[slice].a(sliceRight * ma - sliceBottom * negC + tx);
                this.vertices[slice].a(sliceBottom * md + sliceRight * mb + ty);
                this.vertices[slice].a(this.P);
                this.vertices[slice].a(0);
            }
        }
    }
}
