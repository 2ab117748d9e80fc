// Stand-in for Minecraft's client (net.minecraft.client.Minecraft): the one client instance and its parts.
package net.minecraft.client;

import net.minecraft.client.renderer.entity.ItemRenderer;

public class Minecraft {

    private static final Minecraft INSTANCE = new Minecraft();

    private final ItemRenderer itemRenderer = new ItemRenderer();

    /** font */
    public final net.minecraft.client.gui.Font f_91062_ = new net.minecraft.client.gui.Font();

    /** player: the client's own player, or null with no world open */
    public net.minecraft.client.player.LocalPlayer f_91074_;
    /** level: the client's level, or null with no world open */
    public net.minecraft.client.multiplayer.ClientLevel f_91073_;
    /** hitResult: what the crosshair points at, or null */
    @org.jetbrains.annotations.Nullable
    public net.minecraft.world.phys.HitResult f_91077_;
    /** options */
    public final Options f_91066_ = new Options();
    /** gameMode */
    public net.minecraft.client.multiplayer.MultiPlayerGameMode f_91072_;

    private net.minecraft.world.entity.Entity cameraEntity;

    /** getCameraEntity: what the view is attached to */
    public net.minecraft.world.entity.Entity m_91288_() {
        return cameraEntity;
    }

    /** setCameraEntity */
    public void m_91118_(net.minecraft.world.entity.Entity entity) {
        cameraEntity = entity;
    }

    /** getInstance */
    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    /** screen: the open screen, or null */
    public net.minecraft.client.gui.screens.Screen f_91080_;

    /** setScreen: the screen opens and is initialised with the window's scaled size (854x480 at gui scale 2) */
    public void m_91152_(net.minecraft.client.gui.screens.Screen screen) {
        // The old screen gets no removed call and null stays null here; Minecraft's setScreen
        // tells the old screen it is removed and may open the title or death screen in place of
        // null.
        f_91080_ = screen;
        if (screen != null) screen.m_6575_(this, 427, 240);
    }

    private final net.minecraft.client.renderer.entity.EntityRenderDispatcher entityRenderDispatcher = new net.minecraft.client.renderer.entity.EntityRenderDispatcher();

    public static Minecraft getInstance() {
        return m_91087_();
    }

    public net.minecraft.client.renderer.entity.EntityRenderDispatcher getEntityRenderDispatcher() {
        return entityRenderDispatcher;
    }

    public ItemRenderer getItemRenderer() {
        return m_91291_();
    }

    /** shouldEntityAppearGlowing: nothing glows here */
    public boolean m_91314_(net.minecraft.world.entity.Entity entity) {
        return false;
    }

    private final net.minecraft.client.renderer.RenderBuffers renderBuffers = new net.minecraft.client.renderer.RenderBuffers();

    /** renderBuffers */
    public net.minecraft.client.renderer.RenderBuffers m_91269_() {
        return renderBuffers;
    }

    public net.minecraft.client.renderer.RenderBuffers renderBuffers() {
        return m_91269_();
    }

    /** getItemRenderer */
    public ItemRenderer m_91291_() {
        return itemRenderer;
    }
}
