package io.github.evlevel.mcllm;

import io.github.evlevel.mcllm.fabric.McllmFabric;
import io.github.evlevel.mcllm.fabric.client.McllmFabricClient;
import io.github.evlevel.mcllm.markdownRenderer.MarkdownRenderer;
import java.io.IOException;

/**
 * Starts the mod as Fabric does, then renders the reply on standard input as the chat would; usage
 * is present when tokens used and cost are given as arguments.
 */
public final class StartExample {
    public static void main(String[] args) throws IOException {
        new McllmFabric().onInitialize();
        new McllmFabricClient().onInitializeClient();
        boolean usage = args.length == 2;
        System.out.println(MarkdownRenderer.render(new String(System.in.readAllBytes()), usage,
                usage ? Long.parseLong(args[0]) : 0, usage ? Float.parseFloat(args[1]) : 0, "").getString());
    }
}
