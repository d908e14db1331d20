/*
 * Checks that each loader's metadata, read as classpath resources, names the mod's real classes,
 * and that starting through either loader creates the config file. Fabric entrypoints are built by
 * reflection and run main first, then client. NeoForge's modId must equal the @Mod value. A third
 * test checks the language file for the keys seen in rendered hovers.
 */
package io.github.evlevel.mcllm;

import static io.github.evlevel.mcllm.MCLLMTest.CONFIG_FILE;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import io.github.evlevel.mcllm.neoforge.McllmNeoForge;
import java.io.IOException;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.neoforged.fml.common.Mod;
import org.junit.jupiter.api.Test;

class StartTest {
    /**
     * A missing resource makes getResourceAsStream return null, so this throws
     * NullPointerException.
     */
    private static String resource(String name) throws IOException {
        return new String(StartTest.class.getResourceAsStream(name).readAllBytes());
    }

    /**
     * The class needs a public no-argument constructor, else NoSuchMethodException.
     */
    private static Object create(JsonElement className) throws ReflectiveOperationException {
        return Class.forName(className.getAsString()).getConstructor().newInstance();
    }

    @Test
    void fabricStartsEachEntrypointThatItsMetadataNames() throws Exception {
        JsonObject entrypoints = JsonParser.parseString(resource("/fabric.mod.json")).getAsJsonObject()
                .getAsJsonObject("entrypoints");
        // Deleted first so the check below proves a main entrypoint wrote it.
        Files.deleteIfExists(CONFIG_FILE);
        for (JsonElement main : entrypoints.getAsJsonArray("main")) {
            ((ModInitializer) create(main)).onInitialize();
        }
        assertTrue(Files.exists(CONFIG_FILE));
        for (JsonElement client : entrypoints.getAsJsonArray("client")) {
            ((ClientModInitializer) create(client)).onInitializeClient();
        }
    }

    @Test
    void neoForgeBuildsTheModThatItsMetadataNames() throws IOException {
        Matcher modId = Pattern.compile("modId = \"(.*)\"").matcher(resource("/META-INF/neoforge.mods.toml"));
        // find must succeed before group(1) is read, or group throws IllegalStateException.
        assertTrue(modId.find());
        assertEquals(modId.group(1), McllmNeoForge.class.getAnnotation(Mod.class).value());
        Files.deleteIfExists(CONFIG_FILE);
        new McllmNeoForge();
        assertTrue(Files.exists(CONFIG_FILE));
    }

    @Test
    void translationsHoldTheRenderersKeys() throws IOException {
        JsonObject lang = JsonParser.parseString(resource("/assets/mcllm/lang/en_us.json")).getAsJsonObject();
        assertTrue(lang.has("mcllm.reply.think"));
        // The format must take a long then a float; a %d where the float goes throws
        // IllegalFormatConversionException.
        String usage = String.format(lang.get("mcllm.token.usage").getAsString(), 42L, 0.5f);
        assertTrue(usage.contains("42") && usage.contains("0.5"), usage);
    }
}
