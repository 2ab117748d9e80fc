// Stand-in for Minecraft's JigsawBlockEntity (net.minecraft.world.level.block.entity): the connector data of a jigsaw block.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * Keeps these fields only in memory; the game's class also saves and loads them as block-entity
 * data.
 */
public class JigsawBlockEntity extends BlockEntity {

    private ResourceLocation name = new ResourceLocation("minecraft", "empty");
    private ResourceLocation target = new ResourceLocation("minecraft", "empty");
    private ResourceKey<StructureTemplatePool> pool = ResourceKey.m_135785_(Registries.f_256948_, new ResourceLocation("minecraft", "empty"));
    private JointType joint = JointType.ROLLABLE;
    private String finalState = "minecraft:air";

    public JigsawBlockEntity(BlockPos pos, BlockState state) {
        super(BlockEntityType.JIGSAW, pos, state);
    }

    /** getName */
    public ResourceLocation m_59442_() {
        return name;
    }

    /** getTarget */
    public ResourceLocation m_59443_() {
        return target;
    }

    /** getPool */
    public ResourceKey<StructureTemplatePool> m_222765_() {
        return pool;
    }

    /** getFinalState */
    public String m_59445_() {
        return finalState;
    }

    /** getJoint */
    public JointType m_59446_() {
        return joint;
    }

    /** setName */
    public void m_59435_(ResourceLocation name) {
        this.name = name;
    }

    /** setTarget */
    public void m_59438_(ResourceLocation target) {
        this.target = target;
    }

    /** setPool */
    public void m_222763_(ResourceKey<StructureTemplatePool> pool) {
        this.pool = pool;
    }

    /** setFinalState */
    public void m_59431_(String finalState) {
        this.finalState = finalState;
    }

    /** setJoint */
    public void m_59424_(JointType joint) {
        this.joint = joint;
    }

    public enum JointType implements StringRepresentable {
        ROLLABLE("rollable"),
        ALIGNED("aligned");

        private final String name;

        JointType(String name) {
            this.name = name;
        }

        @Override
        public String m_7912_() {
            return name;
        }
    }

}
