// Plain stand-in for Minecraft's chat text: a text with a style and sibling texts after it.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /** No translations are loaded here, so the text is the key, as the game shows it then. */
    static MutableComponent translatable(String key, Object... args) {
        return new MutableComponent(key);
    }

    static MutableComponent empty() {
        return literal("");
    }

    /** Its own text followed by its siblings' texts. */
    String getString();

    MutableComponent copy();

    Style getStyle();

    List<Component> getSiblings();
}
