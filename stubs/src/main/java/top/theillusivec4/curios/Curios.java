// Stand-in for Curios' mod class (top.theillusivec4.curios): built by the loader like a mod; each tick of a living entity ticks the curios it wears.
package top.theillusivec4.curios;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.fml.common.Mod;

import top.theillusivec4.curios.api.CuriosApi;
import top.theillusivec4.curios.api.SlotContext;
import top.theillusivec4.curios.api.type.capability.ICurioItem;

@Mod("curios")
public class Curios {

    public Curios() {
        MinecraftForge.EVENT_BUS.addListener(EventPriority.NORMAL, false, LivingEvent.LivingTickEvent.class, e ->
                CuriosApi.getCuriosInventory(e.getEntity()).ifPresent(inv -> inv.curios.forEach((id, stacks) -> {
                    for (int i = 0; i < stacks.size(); i++)
                        if (stacks.get(i).m_41720_() instanceof ICurioItem curio) curio.curioTick(new SlotContext(id, e.getEntity(), i), stacks.get(i));
                })));
    }

}
