// Stand-in for Minecraft's RenderType (net.minecraft.client.renderer): a named set of draw states.
package net.minecraft.client.renderer;

public class RenderType {

    private static final RenderType GUI_OVERLAY = new RenderType("gui_overlay");

    private final String name;

    public RenderType(String name) {
        this.name = name;
    }

    /** guiOverlay */
    public static RenderType m_286086_() {
        return GUI_OVERLAY;
    }

    /** an entity type drawing one texture (the anchor chain's) */
    public static RenderType m_110458_(net.minecraft.resources.ResourceLocation texture) {
        return new RenderType("entity " + texture);
    }

    /** an entity type drawing one texture see-through (a ghost's, when it is not drawn the usual way) */
    public static RenderType m_110473_(net.minecraft.resources.ResourceLocation texture) {
        return new RenderType("entity_translucent " + texture);
    }

    /** leash: the type a lead is drawn with */
    public static RenderType m_110475_() {
        // A new instance on every call, unlike Minecraft's one shared leash type; the other
        // factories here, except guiOverlay, do the same.
        return new RenderType("leash");
    }

    public static RenderType leash() {
        return m_110475_();
    }

    public static RenderType lines() {
        return new RenderType("lines");
    }

    public static RenderType entityCutoutNoCull(net.minecraft.resources.ResourceLocation texture) {
        return new RenderType("entity_cutout_no_cull " + texture);
    }

    @Override
    public String toString() {
        return name;
    }
}
