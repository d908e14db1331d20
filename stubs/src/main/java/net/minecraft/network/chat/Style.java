// Plain stand-in for Minecraft's chat style: each with… call gives a copy with one field changed.
package net.minecraft.network.chat;

import java.util.function.Consumer;
import net.minecraft.resources.ResourceLocation;

public final class Style implements Cloneable {
    public static final Style EMPTY = new Style();

    private TextColor color;
    /**
     * Primitive here, so withBold(null) and the like throw on unboxing; Minecraft keeps nullable
     * Boolean, null meaning unset.
     */
    private boolean bold;
    private boolean italic;
    private boolean underlined;
    private boolean strikethrough;
    private ClickEvent clickEvent;
    private HoverEvent hoverEvent;
    private ResourceLocation font;

    private Style with(Consumer<Style> change) {
        try {
            Style copy = (Style) clone();
            change.accept(copy);
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }

    public Style withColor(TextColor color) {
        return with(style -> style.color = color);
    }

    public Style withBold(Boolean bold) {
        return with(style -> style.bold = bold);
    }

    public Style withItalic(Boolean italic) {
        return with(style -> style.italic = italic);
    }

    public Style withUnderlined(Boolean underlined) {
        return with(style -> style.underlined = underlined);
    }

    public Style withStrikethrough(Boolean strikethrough) {
        return with(style -> style.strikethrough = strikethrough);
    }

    public Style withClickEvent(ClickEvent clickEvent) {
        return with(style -> style.clickEvent = clickEvent);
    }

    public Style withHoverEvent(HoverEvent hoverEvent) {
        return with(style -> style.hoverEvent = hoverEvent);
    }

    public Style withFont(ResourceLocation font) {
        return with(style -> style.font = font);
    }

    public TextColor getColor() {
        return color;
    }

    public boolean isBold() {
        return bold;
    }

    public boolean isItalic() {
        return italic;
    }

    public boolean isUnderlined() {
        return underlined;
    }

    public boolean isStrikethrough() {
        return strikethrough;
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }

    public HoverEvent getHoverEvent() {
        return hoverEvent;
    }
}
