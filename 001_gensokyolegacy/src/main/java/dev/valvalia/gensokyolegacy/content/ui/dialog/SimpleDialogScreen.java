/*
 * Shows a line of dialog sent by the server and the player's answers. The client sends exactly one
 * DialogChoiceToServer per screen, carrying the session from the packet. That is the chosen index,
 * or -1 when the screen closes without an answer. The answered flag ensures this single reply when
 * choose closes the screen too.
 */
package dev.valvalia.gensokyolegacy.content.ui.dialog;

import dev.valvalia.gensokyolegacy.content.rpg.network.DialogChoiceToServer;
import dev.valvalia.gensokyolegacy.content.rpg.network.SimpleDialogToClient;
import dev.valvalia.gensokyolegacy.init.GensokyoLegacy;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * A character's line with the player's answers, one per row under it. Choosing an answer, or
 * closing the screen, goes back to the server, which sends the next line if there is one.
 */
public class SimpleDialogScreen extends Screen {

	/**
	 * Height in pixels of one answer row, used both for drawing and for finding the clicked row.
	 */
	private static final int ROW = 20;

	public static void open(SimpleDialogToClient packet) {
		Minecraft.m_91087_().m_91152_(new SimpleDialogScreen(packet));
	}

	/**
	 * Echoed back unchanged, so the server can match the answer to its talk.
	 */
	private final int session;
	private final Component text;
	private final List<Component> options = new ArrayList<>();
	/**
	 * Set by the first reply, so closing after an answer sends nothing more.
	 */
	private boolean answered;

	private SimpleDialogScreen(SimpleDialogToClient packet) {
		super(Component.m_237119_());
		this.session = packet.session();
		// Text and options come as JSON strings and are parsed into components here.
		this.text = Component.Serializer.m_130701_(packet.text());
		for (var e : packet.options()) options.add(Component.Serializer.m_130701_(e));
	}

	public Component text() {
		return text;
	}

	public List<Component> options() {
		return options;
	}

	/**
	 * Answers with option i and closes; the server's reply opens the next line.
	 */
	public void choose(int i) {
		// Set before closing, so m_7379_ does not send a second reply of -1.
		answered = true;
		GensokyoLegacy.HANDLER.toServer(new DialogChoiceToServer(session, i));
		// Only closes when this is still the shown screen, so it never closes a screen that has
		// replaced it.
		if (Minecraft.m_91087_().f_91080_ == this) m_7379_();
	}

	@Override
	public boolean m_6375_(double mouseX, double mouseY, int button) {
		int top = f_96544_ / 2;
		// Math.floor keeps clicks above the first row negative. Example: height 240 gives top 120,
		// so mouseY 145 is row 1, and mouseY 110 is row -1 and goes to super. A plain cast would
		// turn -0.5 into row 0.
		int row = (int) Math.floor((mouseY - top) / ROW);
		if (row >= 0 && row < options.size()) {
			choose(row);
			return true;
		}
		return super.m_6375_(mouseX, mouseY, button);
	}

	@Override
	public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
		m_280273_(g);
		int top = f_96544_ / 2;
		// The line sits two rows above the middle, centred; answers are drawn from the middle
		// down.
		g.m_280653_(f_96547_, text, f_96543_ / 2, top - ROW * 2, 0xFFFFFF);
		for (int i = 0; i < options.size(); i++)
			g.m_280653_(f_96547_, options.get(i), f_96543_ / 2, top + i * ROW + 6, 0xFFFF80);
		super.m_88315_(g, mouseX, mouseY, partial);
	}

	/**
	 * Closing without an answer ends the talk on the server too.
	 */
	@Override
	public void m_7379_() {
		if (!answered) {
			answered = true;
			// -1 is the choice sent when no answer was picked.
			GensokyoLegacy.HANDLER.toServer(new DialogChoiceToServer(session, -1));
		}
		super.m_7379_();
	}

	@Override
	public boolean m_7043_() {
		// Returning false keeps the game running while the dialog is open.
		return false;
	}

}
