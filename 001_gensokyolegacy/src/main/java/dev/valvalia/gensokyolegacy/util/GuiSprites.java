package dev.valvalia.gensokyolegacy.util;

import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

/**
 * Draws sprites from the gui/sprites texture directory, including nine-sliced ones
 * (four corners at natural size, borders and center tiled).
 */
public class GuiSprites {

	/**
	 * @param sprite asset id without directory or extension
	 */
	public static ResourceLocation texture(ResourceLocation sprite) {
		// For example, "ns:icons/star" becomes "ns:textures/gui/sprites/icons/star.png".
		return sprite.m_246208_("textures/gui/sprites/").m_266382_(".png");
	}

	/**
	 * Blits a sprite texture 1:1 (for images that are already screen-native size).
	 */
	public static void blit(GuiGraphics g, ResourceLocation sprite, int x, int y, int w, int h) {
		g.m_280411_(texture(sprite), x, y, w, h, 0, 0, w, h, w, h);
	}

	/**
	 * As {@link #blit(GuiGraphics, ResourceLocation, int, int, int, int)}, but translated by
	 * {@code z}.
	 */
	public static void blit(GuiGraphics g, ResourceLocation sprite, int x, int y, int z, int w, int h) {
		// Push before translating and pop after, so the z offset does not carry into later draws.
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(0, 0, z);
		blit(g, sprite, x, y, w, h);
		g.m_280168_().m_85849_();
	}

	/**
	 * Blits a texture of {@code textureWidth × textureHeight} stretched to {@code w × h}.
	 */
	public static void blitScaled(GuiGraphics g, ResourceLocation sprite, int x, int y, int z, int w, int h,
								  int textureWidth, int textureHeight) {
		g.m_280168_().m_85836_();
		g.m_280168_().m_252880_(0, 0, z);
		g.m_280411_(texture(sprite), x, y, w, h, 0, 0, textureWidth, textureHeight, textureWidth, textureHeight);
		g.m_280168_().m_85849_();
	}

	/**
	 * Draws {@code sprite} at {@code w × h} at {@code z}, keeping {@code left/top/
	 * right/bottom} pixels of the source texture as fixed corners/edges and tiling the rest.
	 * Draws a single piece when the target has the texture's size.
	 */
	public static void blitNineSliced(GuiGraphics g, ResourceLocation sprite, int x, int y, int z, int w, int h, int left, int top, int right, int bottom, int textureWidth, int textureHeight) {
		// Blending is on for every piece and is turned off on return, whatever the caller had set.
		RenderSystem.enableBlend();
		RenderSystem.defaultBlendFunc();
		// each border is at most half the target size
		int sl = Math.min(left, w / 2);
		int sr = Math.min(right, w / 2);
		int st = Math.min(top, h / 2);
		int sb = Math.min(bottom, h / 2);
		// When the target matches the texture size, the borders don't matter and the whole texture
		// is drawn once.
		if (w == textureWidth && h == textureHeight) {
			piece(g, sprite, textureWidth, textureHeight, 0, 0, x, y, z, w, h);
		} else if (h == textureHeight) {
			// only the horizontal direction is split
			piece(g, sprite, textureWidth, textureHeight, 0, 0, x, y, z, sl, h);
			// The middle source strip is textureWidth - sr - sl wide. For example, a 20-wide
			// texture with borders of 4 gives a 12-wide tile repeated across the target.
			tiled(g, sprite, x + sl, y, z, w - sr - sl, h, sl, 0, textureWidth - sr - sl, textureHeight, textureWidth, textureHeight);
			piece(g, sprite, textureWidth, textureHeight, textureWidth - sr, 0, x + w - sr, y, z, sr, h);
		} else if (w == textureWidth) {
			// only the vertical direction is split
			piece(g, sprite, textureWidth, textureHeight, 0, 0, x, y, z, w, st);
			tiled(g, sprite, x, y + st, z, w, h - sb - st, 0, st, textureWidth, textureHeight - sb - st, textureWidth, textureHeight);
			piece(g, sprite, textureWidth, textureHeight, 0, textureHeight - sb, x, y + h - sb, z, w, sb);
		} else {
			// all four corners at source scale, all four edges tiled, the center tiled
			piece(g, sprite, textureWidth, textureHeight, 0, 0, x, y, z, sl, st);
			tiled(g, sprite, x + sl, y, z, w - sr - sl, st, sl, 0, textureWidth - sr - sl, st, textureWidth, textureHeight);
			piece(g, sprite, textureWidth, textureHeight, textureWidth - sr, 0, x + w - sr, y, z, sr, st);
			piece(g, sprite, textureWidth, textureHeight, 0, textureHeight - sb, x, y + h - sb, z, sl, sb);
			tiled(g, sprite, x + sl, y + h - sb, z, w - sr - sl, sb, sl, textureHeight - sb, textureWidth - sr - sl, sb, textureWidth, textureHeight);
			piece(g, sprite, textureWidth, textureHeight, textureWidth - sr, textureHeight - sb, x + w - sr, y + h - sb, z, sr, sb);
			// These three are the left edge, the center and the right edge, filling the band
			// between the top and bottom borders.
			tiled(g, sprite, x, y + st, z, sl, h - sb - st, 0, st, sl, textureHeight - sb - st, textureWidth, textureHeight);
			tiled(g, sprite, x + sl, y + st, z, w - sr - sl, h - sb - st, sl, st, textureWidth - sr - sl, textureHeight - sb - st, textureWidth, textureHeight);
			tiled(g, sprite, x + w - sr, y + st, z, sr, h - sb - st, textureWidth - sr, st, sr, textureHeight - sb - st, textureWidth, textureHeight);
		}
		RenderSystem.disableBlend();
	}

	private static void piece(GuiGraphics g, ResourceLocation sprite, int textureWidth, int textureHeight,
							  int u, int v, int x, int y, int z, int w, int h) {
		// Zero-size pieces occur when a border clamps to 0. For example, w=1 gives sl=0.
		if (w == 0 || h == 0) {
			return;
		}
		g.m_280398_(texture(sprite), x, y, z, u, v, w, h, textureWidth, textureHeight);
	}

	private static void tiled(GuiGraphics g, ResourceLocation sprite, int x, int y, int z, int w, int h,
							  int u, int v, int tileWidth, int tileHeight, int textureWidth, int textureHeight) {
		// A tile size of zero or less would never advance px or py, so the loops would not end.
		if (w <= 0 || h <= 0 || tileWidth <= 0 || tileHeight <= 0) {
			return;
		}
		for (int px = 0; px < w; px += tileWidth) {
			// The last tile in each row and column is cut short. For example, w=30 with tile 12
			// gives 12, 12, 6, and a cut tile shows the start of the source strip.
			int currentWidth = Math.min(tileWidth, w - px);
			for (int py = 0; py < h; py += tileHeight) {
				int currentHeight = Math.min(tileHeight, h - py);
				piece(g, sprite, textureWidth, textureHeight, u, v, x + px, y + py, z, currentWidth, currentHeight);
			}
		}
	}

}
