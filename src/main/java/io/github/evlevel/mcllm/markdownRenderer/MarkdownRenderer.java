/*
 * Turns an LLM reply written in a small Markdown subset into one styled Minecraft chat component.
 * render first cuts out fenced code blocks and passes the text between them to parseMarkdown.
 * parseMarkdown pulls out think-tag sections recursively and splits the rest into lines. Each line
 * is tokenised by parseLineMarkdown, whose plain-text runs go on to parseInlineCode. The pieces
 * are gathered in a flat list, given a chat prefix and an optional reasoning marker and cost
 * suffix, then appended into one component; Config is read on each call.
 */
package io.github.evlevel.mcllm.markdownRenderer;

import com.bawnorton.mcchatgpt.config.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.Style;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.ResourceLocation;

public class MarkdownRenderer {

    /**
     * With DOTALL and a lazy body, each fence closes at the nearest later triple backtick and may
     * span lines; any text right after the opening fence stays in the captured code.
     */
    private static final Pattern BLOCK_PATTERN = Pattern.compile("(?s)```(.*?)```"); // 代码块正则

    private static final Pattern INLINE_CODE_PATTERN = Pattern.compile("`([^`]+)`"); // 行内代码

    /**
     * Whitespace just inside the tags is left out of group 1.
     */
    private static final Pattern THINKTAG_PATTERN = Pattern.compile("(?s)<think>\\s*(.*?)\\s*</think>");

    /**
     * Order matters: bold is tried before italic so "**x**" is not read as two italics. At each
     * position the first alternative that matches wins, and the catch-all stops before the next
     * markup, keeping inline code spans whole.
     */
    private static final Pattern MARKDOWN_PATTERN = Pattern.compile(
            "(?m)^### (.*?)$|" +              // 三级标题
                    "^## (.*?)$|" +               // 二级标题
                    "^# (.*?)$|" +                // 一级标题
                    "\\*\\*(.*?)\\*\\*|" +        // 加粗
                    "\\*(.+?)\\*|" +              // 倾斜
                    "__(.*?)__|" +                // 下划线
                    "~~(.*?)~~|" +                // 删除线
                    "\\[(.*?)]\\((.*?)\\)|" +    //超链接
                 "((?:`[^`]+`|[^\\n])+?)(?=\\*|__|~~|\\[|$)" // 其他文本,非换行符
    );

    public static Component render(String markdown, Boolean usageIsPresent, long tokenUsed, float cost, String reasoning_content) {
        List<Component> result = new ArrayList<>();
        int last = 0;
        // 先处理代码块
        Matcher blockMatcher = BLOCK_PATTERN.matcher(markdown);
        // Example: "a```x```b" gives "a" parsed as Markdown, "x" as a grey code component, and "b"
        // handled after the loop.
        while (blockMatcher.find()) {
            // 代码块前的内容处理
            String before = markdown.substring(last, blockMatcher.start());
            result.addAll(parseMarkdown(before));

            // 处理代码块
            String code = blockMatcher.group(1);
            Component codeComponent = Component.literal(code)
                    .withStyle(style -> style.withColor(TextColor.fromRgb(0xAAAAAA))
                            .withFont(ResourceLocation.tryParse("minecraft:default")));
            result.add(codeComponent);

            // Moving past the closing fence keeps the next segment, and the final remainder, from
            // repeating code text.
            last = blockMatcher.end();
        }
        // 剩余内容处理
        if (last < markdown.length()) {
            result.addAll(parseMarkdown(markdown.substring(last)));
        }
        result.addFirst(Component.literal("<LLM> "));
        // The reasoning marker goes at index 1, directly after the prefix and before the reply
        // body.
        if (Config.getInstance().isThinkModel && !reasoning_content.isEmpty()) {
            result.add(1, getReasoningContentComponent(reasoning_content));
        }
        // Every non-empty line from parseMarkdown ends with a "\n" component, so only the last one
        // is dropped here; a reply ending in a code block keeps its final piece.
        if (result.getLast().getString().equals("\n")) {
            result.removeLast(); // 移除最后的换行符
        }
        // The hover text fills the translated usage message with tokenUsed and cost as its
        // arguments.
        if (Config.getInstance().isShowCost && usageIsPresent) {
            result.add(
                    Component.literal(" (Costs: $" + cost + ")")
                            .setStyle(Style.EMPTY.withHoverEvent(
                                    new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                                            Component.translatable("mcllm.token.usage", tokenUsed, cost))))
            );
        }
        Component ret = Component.empty();
        for (Component component : result) {
            // Each step copies the accumulated component into a new mutable one before appending
            // the next piece.
            ret = ret.copy().append(component);
        }
        return ret;
    }

    private static List<Component> parseMarkdown(String text) {
        List<Component> components = new ArrayList<>();
        // 优先处理 <think>...</think> 块
        Matcher thinkMatcher = THINKTAG_PATTERN.matcher(text);
        // Only the first think block is matched here; later ones are reached through the recursive
        // call on the text after it.
        if (thinkMatcher.find()) {
            String before = text.substring(0, thinkMatcher.start());
            components.addAll(parseMarkdown(before));

            String thinkText = thinkMatcher.group(1);
            // When the think model flag is off, the think text is dropped, not shown as plain
            // text.
            if (Config.getInstance().isThinkModel) {
                components.add(getReasoningContentComponent(thinkText));
            }

            // 跳过 think 后的空格、换行
            int startAfter = thinkMatcher.end();
            while (startAfter < text.length() && Character.isWhitespace(text.charAt(startAfter))) {
                startAfter++;
            }
            String after = text.substring(startAfter);
            components.addAll(parseMarkdown(after));
            return components;
        }

        // 分行处理
        String[] lines = text.split("\\r?\\n");
        for (String line : lines) {
            if (!line.isEmpty()) {
                components.addAll(parseLineMarkdown(line));
                components.add(Component.literal("\n")); // 每行结尾缓换行符,后期通过除去最后的换行符来实现每行结尾不缓冲
            }
        }
        return components;
    }

    private static List<Component> parseLineMarkdown(String line) {
        List<Component> components = new ArrayList<>();

        Matcher matcher = MARKDOWN_PATTERN.matcher(line);
        // Because each call receives a single line, the heading alternatives match only at its
        // start. Example: "a **b** c" gives catch-all "a " (stopping before "*"), bold "b", then
        // catch-all " c".
        while (matcher.find()) {
            if (matcher.group(1) != null) { // 三级标题
                components.add(Component.literal(matcher.group(1))
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0xAAAAFF)).withBold(true)));
            } else if (matcher.group(2) != null) { // 二级标题
                components.add(Component.literal(matcher.group(2))
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0x55AAFF)).withBold(true)));
            } else if (matcher.group(3) != null) { // 一级标题
                components.add(Component.literal(matcher.group(3))
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0x00AAFF)).withBold(true)));
            } else if (matcher.group(4) != null) { // 加粗
                components.add(Component.literal(matcher.group(4)).withStyle(style -> style.withBold(true)));
            } else if (matcher.group(5) != null) { // 斜体
                components.add(Component.literal(matcher.group(5)).withStyle(style -> style.withItalic(true)));
            } else if (matcher.group(6) != null) { // 下划线
                components.add(Component.literal(matcher.group(6)).withStyle(style -> style.withUnderlined(true)));
            } else if (matcher.group(7) != null) { // 删除线
                components.add(Component.literal(matcher.group(7)).withStyle(style -> style.withStrikethrough(true)));
            } else if (matcher.group(8) != null && matcher.group(9) != null) {
                components.add(Component.literal(matcher.group(8))
                        .withStyle(style -> style.withColor(TextColor.fromRgb(0x55AAFF)).withUnderlined(true)
                        .withClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, matcher.group(9)))));
            } else if (matcher.group(10) != null) { // 其他文本,再处理行内代码
                // Plain runs may contain inline code spans, because the catch-all alternative
                // keeps backtick pairs whole.
                components.addAll(parseInlineCode(matcher.group(10)));
            }
        }

        return components;
    }

    /**
     * Splits text into plain literals and grey code spans, with the backticks removed; "x `y` z"
     * gives "x ", a styled "y", and " z".
     */
    private static List<Component> parseInlineCode(String text) {
        List<Component> components = new ArrayList<>();
        Matcher matcher = INLINE_CODE_PATTERN.matcher(text);
        int last = 0;

        while (matcher.find()) {
            // Skips the empty plain piece between adjacent code spans or at the start of the text.
            if (matcher.start() > last) {
                components.add(Component.literal(text.substring(last, matcher.start())));
            }
            components.add(
                    Component.literal(matcher.group(1))
                            .withStyle(style -> style.withColor(TextColor.fromRgb(0xAAAAAA))
                                    .withFont(ResourceLocation.tryParse("minecraft:default")))
            );
            last = matcher.end();
        }
        // Adds the plain text after the last span, or the whole text when it has no span.
        if (last < text.length()) {
            components.add(Component.literal(text.substring(last)));
        }
        return components;
    }


    private static Component getReasoningContentComponent(String reason) {
        // The reasoning stays hidden behind a short marker and is shown as hover text after a
        // translated heading.
        return Component.literal("[think] ")
                .setStyle(Style.EMPTY.withHoverEvent(
                        new HoverEvent(
                                HoverEvent.Action.SHOW_TEXT,
                                Component.translatable("mcllm.reply.think").append(reason)
                        )));
    }
}
