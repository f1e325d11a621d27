// Stand-in for Minecraft 1.20.1: a creative tab: a title, an icon and a generator of its contents, run by the host.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

public class CreativeModeTab {

    public interface Output {
        void m_246326_(Item item);
    }

    private Component title;
    private Supplier<ItemStack> icon;
    private BiConsumer<Object, Output> generator;

    public static Builder builder() {
        return new Builder();
    }

    public Component title() {
        return title;
    }

    public ItemStack icon() {
        return icon.get();
    }

    /** Runs the generator; the stand-in has no display parameters to hand it. */
    public List<ItemStack> buildContents() {
        List<ItemStack> contents = new ArrayList<>();
        generator.accept(null, item -> contents.add(new ItemStack(item)));
        return contents;
    }

    public static class Builder {
        private final CreativeModeTab tab = new CreativeModeTab();

        public Builder m_257941_(Component title) {
            tab.title = title;
            return this;
        }

        public Builder m_257737_(Supplier<ItemStack> icon) {
            tab.icon = icon;
            return this;
        }

        public Builder m_257501_(BiConsumer<Object, Output> generator) {
            tab.generator = generator;
            return this;
        }

        public CreativeModeTab m_257652_() {
            return tab;
        }
    }
}
