/*
 * Client screen where the player types a slot name, with Done and Cancel buttons and an optional
 * red overwrite warning. Done and Enter both go through onDone, which sends
 * BorderUmbrellaConfirmRecordPacket only when pos and dim are both present, then closes the
 * screen. Cancel and Escape close it without sending anything.
 */
package dev.valvalia.gensokyolegacy.content.item.umbrella.screen;

import dev.valvalia.gensokyolegacy.content.item.umbrella.network.BorderUmbrellaConfirmRecordPacket;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;
import dev.valvalia.gensokyolegacy.init.data.GLLang;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

import org.jetbrains.annotations.Nullable;

/**
 * Client-side text screen for renaming an umbrella slot OR creating a new one from the captured
 * position. On confirm, ships {@link BorderUmbrellaConfirmRecordPacket} with the slot, position,
 * dimension and entered name, if a position and dimension are present.
 */
public class BorderUmbrellaNameScreen extends Screen {

	private final int slot;
	private final String initialName;
	private final BlockPos pos;
	private final ResourceLocation dim;
	private final boolean overwrite;
	/**
	 * Created in m_7856_ and null before that, which is why the key and character handlers check
	 * it.
	 */
	private EditBox editBox;

	public BorderUmbrellaNameScreen(int slot, String initialName, @Nullable BlockPos pos,
									@Nullable ResourceLocation dim, boolean overwrite) {
		super(GLLang.ItemUmbrella.RENAME_TITLE.get());
		this.slot = slot;
		this.initialName = initialName;
		this.pos = pos;
		this.dim = dim;
		this.overwrite = overwrite;
	}

	/** Opens this screen on the client. */
	public static void open(int slot, String currentName, @Nullable BlockPos pos,
							@Nullable ResourceLocation dim, boolean overwrite) {
		Minecraft mc = Minecraft.m_91087_();
		mc.m_91152_(new BorderUmbrellaNameScreen(slot, currentName, pos, dim, overwrite));
	}

	@Override
	protected void m_7856_() {
		// Centres a 200x20 box. On an 854x480 screen x is 327 and y is 230, and the buttons sit 30
		// pixels lower.
		int w = 200;
		int h = 20;
		int x = (this.f_96543_ - w) / 2;
		int y = this.f_96544_ / 2 - 10;
		this.editBox = new EditBox(this.f_96547_, x, y, w, h, Component.m_237113_("name"));
		// The 32-character cap matches the server's cut, so typed names arrive untrimmed.
		this.editBox.m_94199_(32);
		this.editBox.m_94144_(this.initialName);
		this.editBox.m_94190_(false);
		this.m_142416_(this.editBox);
		// Done and Cancel split the box width: each is 95 wide, and Cancel starts 105 to the right
		// of x, leaving a 10-pixel gap.
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.done"), b -> onDone())
				.m_252987_(x, y + 30, w / 2 - 5, 20).m_253136_());
		this.m_142416_(Button.m_253074_(Component.m_237115_("gui.cancel"), b -> this.m_7379_())
				.m_252987_(x + w / 2 + 5, y + 30, w / 2 - 5, 20).m_253136_());
		this.m_264313_(this.editBox);
		this.editBox.m_93692_(true);
	}

	private void onDone() {
		// The raw text is sent as typed; the server turns blank text into coordinates.
		String name = this.editBox.m_94155_();
		if (this.pos != null && this.dim != null) {
			GensokyoLegacy.HANDLER.toServer(new BorderUmbrellaConfirmRecordPacket(slot, pos, dim, name));
		}
		this.m_7379_();
	}

	@Override
	public void m_88315_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.m_88315_(graphics, mouseX, mouseY, partialTick);
		// The title is drawn 40 above centre and the overwrite warning 52 above, so the warning
		// appears above the title.
		graphics.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, this.f_96544_ / 2 - 40, 0xFFFFFF);
		if (this.overwrite) {
			graphics.m_280653_(this.f_96547_, GLLang.ItemUmbrella.RECORD_OVERWRITE.get(this.slot, this.initialName),
					this.f_96543_ / 2, this.f_96544_ / 2 - 52, 0xFF5555);
		}
	}

	@Override
	public boolean m_7043_() {
		return false;
	}

	@Override
	public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
		// Enter / keypad enter confirm, escape cancels
		if (keyCode == 257 || keyCode == 335) {
			onDone();
			return true;
		}
		if (keyCode == 256) {
			this.m_7379_();
			return true;
		}
		// Keys go to the edit box first. When it consumes them or its m_94204_ check holds, they
		// are swallowed and never reach the superclass.
		if (this.editBox != null && (this.editBox.m_7933_(keyCode, scanCode, modifiers) || this.editBox.m_94204_())) {
			return true;
		}
		return super.m_7933_(keyCode, scanCode, modifiers);
	}

	@Override
	public boolean m_5534_(char codePoint, int modifiers) {
		// Typed characters reach the edit box only while its m_94204_ check holds; otherwise the
		// superclass handles them.
		if (this.editBox != null && this.editBox.m_94204_()) {
			return this.editBox.m_5534_(codePoint, modifiers);
		}
		return super.m_5534_(codePoint, modifiers);
	}

}
