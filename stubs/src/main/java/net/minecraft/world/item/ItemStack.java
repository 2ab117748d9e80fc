// Stand-in for Minecraft's ItemStack (net.minecraft.world.item): an item, a count and an NBT tag.
package net.minecraft.world.item;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.ItemLike;
import org.jetbrains.annotations.Nullable;

import java.util.Objects;
import java.util.Optional;

public final class ItemStack {
    /** CODEC: {id, Count, tag} */
    public static final Codec<ItemStack> f_41582_ = RecordCodecBuilder.create(i -> i.group(
            ResourceLocation.f_135803_.fieldOf("id").forGetter(s -> BuiltInRegistries.f_257033_.m_7981_(s.m_41720_())),
            Codec.INT.fieldOf("Count").forGetter(ItemStack::m_41613_),
            CompoundTag.f_128325_.optionalFieldOf("tag").forGetter(s -> Optional.ofNullable(s.tag))
    ).apply(i, (id, count, tag) -> new ItemStack(BuiltInRegistries.f_257033_.m_7745_(id), count, tag.orElse(null))));
    public static final Codec<ItemStack> CODEC = f_41582_;
    /** EMPTY */
    public static final ItemStack f_41583_ = new ItemStack((ItemLike) null);
    public static final ItemStack EMPTY = f_41583_;

    @Nullable
    private final Item item;
    private int count;
    @Nullable
    private CompoundTag tag;
    @Nullable
    private net.minecraftforge.common.capabilities.ICapabilityProvider capabilities;
    private boolean capabilitiesMade;

    public ItemStack(@Nullable ItemLike item) {
        this(item, 1);
    }

    public ItemStack(@Nullable ItemLike item, int count) {
        this(item, count, null);
    }

    public ItemStack(@Nullable ItemLike item, int count, @Nullable CompoundTag tag) {
        this.item = item == null ? null : item.m_5456_();
        this.count = count;
        this.tag = tag;
    }

    /** of: reads {id, Count, tag} */
    public static ItemStack m_41712_(CompoundTag nbt) {
        Item item = BuiltInRegistries.f_257033_.m_7745_(new ResourceLocation(nbt.m_128461_("id")));
        CompoundTag tag = nbt.m_128425_("tag", 10) ? nbt.m_128469_("tag") : null;
        return new ItemStack(item, nbt.m_128445_("Count"), tag);
    }

    /** save: writes {id, Count, tag} into nbt */
    public CompoundTag m_41739_(CompoundTag nbt) {
        // Forge also writes the stack's capability data into this NBT; this stub writes only id,
        // Count and tag.
        nbt.m_128359_("id", String.valueOf(BuiltInRegistries.f_257033_.m_7981_(m_41720_())));
        nbt.m_128344_("Count", (byte) count);
        if (tag != null) nbt.m_128365_("tag", tag.m_6426_());
        return nbt;
    }

    /** Forge: the capability the item attached to this stack (made on first ask), or empty */
    public <T> net.minecraftforge.common.util.LazyOptional<T> getCapability(net.minecraftforge.common.capabilities.Capability<T> cap) {
        // Unlike Forge, which gathers the item's capabilities when the stack is built and hands
        // them the saved capability NBT, this stub makes them on the first call, passes null, and
        // a copy starts without them.
        if (!capabilitiesMade) {
            capabilitiesMade = true;
            if (!m_41619_()) capabilities = m_41720_().initCapabilities(this, null);
        }
        return capabilities == null ? net.minecraftforge.common.util.LazyOptional.empty() : capabilities.getCapability(cap);
    }

    /** isEmpty */
    public boolean m_41619_() {
        return item == null || item == Items.f_41852_ || count <= 0;
    }

    public boolean isEmpty() {
        return m_41619_();
    }

    /** getItem: air when empty */
    public Item m_41720_() {
        return m_41619_() ? Items.f_41852_ : item;
    }

    public Item getItem() {
        return m_41720_();
    }

    /** is(Item) */
    public boolean m_150930_(Item other) {
        return m_41720_() == other;
    }
    public boolean is(Item other) {
        return m_150930_(other);
    }


    /** is(TagKey) */
    public boolean m_204117_(TagKey<Item> key) {
        return BuiltInRegistries.f_257033_.m_263177_(m_41720_()).m_203656_(key);
    }

    /** getCount */
    public int m_41613_() {
        return m_41619_() ? 0 : count;
    }

    public int getCount() {
        return m_41613_();
    }

    /** setCount */
    public void m_41764_(int count) {
        this.count = count;
    }

    /** grow */
    public void m_41769_(int amount) {
        m_41764_(count + amount);
    }

    /** shrink */
    public void m_41774_(int amount) {
        m_41769_(-amount);
    }

    public void shrink(int amount) {
        m_41774_(amount);
    }

    /** getMaxStackSize */
    public int m_41741_() {
        return m_41720_().m_41459_();
    }

    /** isStackable */
    public boolean m_41753_() {
        return m_41741_() > 1 && !m_41763_();
    }

    /** copy */
    public ItemStack m_41777_() {
        if (m_41619_()) return f_41583_;
        return new ItemStack(item, count, tag == null ? null : tag.m_6426_());
    }

    public ItemStack copy() {
        return m_41777_();
    }

    /** copyWithCount */
    public ItemStack m_255036_(int count) {
        if (m_41619_()) return f_41583_;
        ItemStack ans = m_41777_();
        ans.m_41764_(count);
        return ans;
    }

    /** split: takes up to amount off this stack */
    public ItemStack m_41620_(int amount) {
        int n = Math.min(amount, m_41613_());
        ItemStack ans = m_255036_(n);
        m_41774_(n);
        return ans;
    }

    /** getTag */
    @Nullable
    public CompoundTag m_41783_() {
        return tag;
    }

    @Nullable
    public CompoundTag getTag() {
        return m_41783_();
    }

    /** isEdible */
    public boolean m_41614_() {
        return m_41720_().m_41472_();
    }

    /** getOrCreateTag */
    public CompoundTag m_41784_() {
        if (tag == null) tag = new CompoundTag();
        return tag;
    }

    public CompoundTag getOrCreateTag() {
        return m_41784_();
    }

    /** The compound under key in the tag, or null. */
    @Nullable
    public CompoundTag getTagElement(String key) {
        return tag != null && tag.m_128425_(key, 10) ? tag.m_128469_(key) : null;
    }

    /** The compound under key in the tag, made empty if absent. */
    public CompoundTag getOrCreateTagElement(String key) {
        CompoundTag root = m_41784_();
        if (!root.m_128425_(key, 10)) root.m_128365_(key, new CompoundTag());
        return root.m_128469_(key);
    }

    /** setTag */
    public void m_41751_(@Nullable CompoundTag tag) {
        this.tag = tag;
    }

    public void setTag(@Nullable CompoundTag tag) {
        m_41751_(tag);
    }

    /** hasTag */
    public boolean m_41782_() {
        return tag != null && !tag.m_128456_();
    }

    /** isDamageableItem */
    public boolean m_41763_() {
        // Unlike Minecraft, an Unbreakable flag in the tag is not read here, so any item with a
        // maximum damage above zero counts as damageable.
        return !m_41619_() && m_41720_().m_41462_() > 0;
    }

    /** getMaxDamage */
    public int m_41776_() {
        return m_41720_().m_41462_();
    }

    /** getDamageValue: kept in the tag as Damage */
    public int m_41773_() {
        return tag == null ? 0 : tag.m_128451_("Damage");
    }

    /** setDamageValue */
    public void m_41721_(int damage) {
        m_41784_().m_128405_("Damage", Math.max(0, damage));
    }

    /** isDamaged */
    public boolean m_41768_() {
        return m_41763_() && m_41773_() > 0;
    }

    /**
     * hurtAndBreak: on the server, and not for a creative player, the item's damageItem decides the
     * damage taken; a stack worn through breaks (onBroken runs, one item is used up, damage resets).
     */
    public <T extends LivingEntity> void m_41622_(int amount, T entity, java.util.function.Consumer<T> onBroken) {
        if (entity.m_9236_().f_46443_ || !m_41763_()) return;
        if (entity instanceof net.minecraft.world.entity.player.Player p && p.m_150110_().f_35937_) return;
        // Unlike Minecraft, the damage is not reduced by Unbreaking, and a break awards no
        // statistic and fires no durability trigger.
        amount = m_41720_().damageItem(this, amount, entity, onBroken);
        if (amount <= 0) return;
        int damage = m_41773_() + amount;
        m_41721_(damage);
        if (damage >= m_41776_()) {
            onBroken.accept(entity);
            m_41774_(1);
            m_41721_(0);
        }
    }

    /** enchant: adds {id, lvl} to the stack's Enchantments list */
    public void m_41663_(net.minecraft.world.item.enchantment.Enchantment enchantment, int level) {
        CompoundTag e = new CompoundTag();
        e.m_128359_("id", enchantment.getId().toString());
        // Minecraft stores lvl as a short; this stub writes an int.
        e.m_128405_("lvl", level);
        net.minecraft.nbt.ListTag list = m_41784_().m_128437_("Enchantments", 10);
        list.add(e);
        m_41784_().m_128365_("Enchantments", list);
    }

    /** hasCustomHoverName: a custom name is kept in display.Name */
    public boolean m_41788_() {
        return tag != null && tag.m_128425_("display", 10) && tag.m_128469_("display").m_128425_("Name", 8);
    }

    /** getHoverName: the custom name kept in display.Name, else the item's name */
    public Component m_41786_() {
        if (tag != null && tag.m_128425_("display", 10)) {
            CompoundTag display = tag.m_128469_("display");
            if (display.m_128425_("Name", 8)) {
                Component name = Component.Serializer.m_130701_(display.m_128461_("Name"));
                if (name != null) return name;
            }
        }
        return m_41720_().m_7626_(this);
    }

    /** setHoverName: null removes the custom name */
    public ItemStack m_41714_(@Nullable Component name) {
        if (name == null) {
            if (tag != null && tag.m_128425_("display", 10)) tag.m_128469_("display").m_128473_("Name");
            return this;
        }
        CompoundTag display = m_41784_().m_128469_("display");
        display.m_128359_("Name", Component.Serializer.m_130703_(name));
        m_41784_().m_128365_("display", display);
        return this;
    }

    /** Forge: stack-aware food properties */
    @Nullable
    public FoodProperties getFoodProperties(@Nullable LivingEntity entity) {
        return m_41720_().getFoodProperties(this, entity);
    }

    /** isSameItemSameTags */
    public static boolean m_150942_(ItemStack a, ItemStack b) {
        // Forge also requires compatible capabilities here; this stub compares only item and tag.
        return a.m_41720_() == b.m_41720_() && Objects.equals(a.m_41783_(), b.m_41783_());
    }

    /** matches: same item, count and tag */
    /** The attribute modifiers this stack gives in a slot (Forge: asks the item with the stack). */
    public com.google.common.collect.Multimap<net.minecraft.world.entity.ai.attributes.Attribute, net.minecraft.world.entity.ai.attributes.AttributeModifier> getAttributeModifiers(net.minecraft.world.entity.EquipmentSlot slot) {
        // Unlike Minecraft, an AttributeModifiers list in the stack's tag is ignored here and
        // Forge's attribute modifier event is not fired.
        return m_41619_() ? com.google.common.collect.ImmutableMultimap.of() : m_41720_().getAttributeModifiers(slot, this);
    }

    /** isCorrectToolForDrops: whether the stack's item harvests the state */
    public boolean m_41735_(net.minecraft.world.level.block.state.BlockState state) {
        return m_41720_().isCorrectToolForDrops(this, state);
    }

    public ItemStack copyWithCount(int count) {
        return m_255036_(count);
    }

    public static boolean m_41728_(ItemStack a, ItemStack b) {
        return a.m_41613_() == b.m_41613_() && m_150942_(a, b);
    }

    @Override
    public String toString() {
        return m_41613_() + " " + m_41720_();
    }
}
