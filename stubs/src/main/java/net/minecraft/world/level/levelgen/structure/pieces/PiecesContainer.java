// Stand-in for Minecraft's PiecesContainer (net.minecraft.world.level.levelgen.structure.pieces): the pieces of one generated structure.
package net.minecraft.world.level.levelgen.structure.pieces;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.StructurePiece;

/** f_192741_: the pieces */
public record PiecesContainer(List<StructurePiece> f_192741_) {

    public PiecesContainer {
        f_192741_ = List.copyOf(f_192741_);
    }

    /** isInsidePiece: inside the box of any piece */
    public boolean m_192751_(BlockPos pos) {
        for (StructurePiece p : f_192741_) {
            if (p.m_73547_().m_71051_(pos)) return true;
        }
        return false;
    }

    public boolean isEmpty() {
        return f_192741_.isEmpty();
    }

    /** The box around every piece. */
    public BoundingBox calculateBoundingBox() {
        BoundingBox ans = null;
        for (StructurePiece p : f_192741_) {
            BoundingBox b = p.m_73547_();
            ans = ans == null ? b : new BoundingBox(Math.min(ans.m_162395_(), b.m_162395_()), Math.min(ans.m_162396_(), b.m_162396_()),
                    Math.min(ans.m_162398_(), b.m_162398_()), Math.max(ans.m_162399_(), b.m_162399_()),
                    Math.max(ans.m_162400_(), b.m_162400_()), Math.max(ans.m_162401_(), b.m_162401_()));
        }
        if (ans == null) throw new IllegalStateException("Unable to calculate boundingbox without pieces");
        return ans;
    }

}
