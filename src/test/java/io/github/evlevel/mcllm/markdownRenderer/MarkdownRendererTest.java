/*
 * Renders sample Markdown with MarkdownRenderer.render and checks the returned component's
 * flattened text and the style of siblings picked by exact text; each test sets the shared Config
 * flags itself before rendering.
 */
package io.github.evlevel.mcllm.markdownRenderer;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.mcchatgpt.config.Config;
import java.util.List;
import java.util.Map;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import org.junit.jupiter.api.Test;

class MarkdownRendererTest {
    private static final Config CONFIG = Config.getInstance();

    /**
     * Takes the first direct sibling whose whole text matches; split or nested text is not found
     * and orElseThrow fails the test.
     */
    private static Style style(Component reply, String text) {
        return reply.getSiblings().stream().filter(part -> part.getString().equals(text))
                .findFirst().orElseThrow().getStyle();
    }

    private static String hover(Component part) {
        return part.getStyle().getHoverEvent().getValue(HoverEvent.Action.SHOW_TEXT).getString();
    }

    @Test
    void rendersEachMarkupInItsStyle() {
        CONFIG.isThinkModel = false;
        Component reply = MarkdownRenderer.render(String.join("\n", "# One", "## Two", "### Three", "**bold**",
                "*italic*", "__under__", "~~strike~~", "[site](https://x.org)", "```x = 1```", "a `code` ``", "so **this** `__x__` 2 ** 3"),
                false, 0, 0, "");

        // Markup is removed and each input line stays a line after '<LLM> '; no newline follows
        // the code block, and the empty `` and the unpaired ** stay literal.
        assertEquals("<LLM> One\nTwo\nThree\nbold\nitalic\nunder\nstrike\nsite\nx = 1a code ``\nso this __x__ 2 ** 3", reply.getString());
        // Headings go 0x00AAFF, 0x55AAFF, 0xAAAAFF by level; code blocks and spans are 0xAAAAAA,
        // and `__x__` shows that markup inside code stays text.
        Map.of("One", 0x00AAFF, "Two", 0x55AAFF, "Three", 0xAAAAFF, "x = 1", 0xAAAAAA, "code", 0xAAAAAA, "__x__", 0xAAAAAA)
                .forEach((text, rgb) -> assertEquals(rgb, style(reply, text).getColor().getValue(), text));
        for (String bold : List.of("One", "Two", "Three", "bold", "this")) {
            assertTrue(style(reply, bold).isBold(), bold);
        }
        assertTrue(style(reply, "italic").isItalic());
        assertTrue(style(reply, "under").isUnderlined());
        assertTrue(style(reply, "strike").isStrikethrough());
        ClickEvent click = style(reply, "site").getClickEvent();
        assertEquals(ClickEvent.Action.OPEN_URL, click.getAction());
        assertEquals("https://x.org", click.getValue());
        // The empty span is its own sibling, leading space included, with no colour.
        assertNull(style(reply, " ``").getColor());
    }

    @Test
    void showsThinkingAndCostOnlyWhenTheirFlagsAreSet() {
        String markdown = "<think> pondering </think>\n\nAnswer\n";
        CONFIG.isThinkModel = false;
        CONFIG.isShowCost = false;
        // With the flags off, the think block and the blank lines after it vanish, and no cost
        // shows even with usage true.
        assertEquals("<LLM> Answer", MarkdownRenderer.render(markdown, true, 42, 0.5f, "why").getString());

        CONFIG.isThinkModel = true;
        CONFIG.isShowCost = true;
        Component reply = MarkdownRenderer.render(markdown, true, 42, 0.5f, "why");
        assertEquals("<LLM> [think] [think] Answer (Costs: $0.5)", reply.getString());
        List<Component> parts = reply.getSiblings();
        // The stub's translatable shows only its key, so this is the key followed by the appended
        // 'why'; the reasoning below comes trimmed.
        assertEquals("mcllm.reply.thinkwhy", hover(parts.get(1)));
        assertEquals("mcllm.reply.thinkpondering", hover(parts.get(2)));
        assertEquals("mcllm.token.usage", hover(parts.getLast()));
        assertEquals("<LLM> Answer", MarkdownRenderer.render("Answer", false, 42, 0.5f, "").getString());
    }
}
