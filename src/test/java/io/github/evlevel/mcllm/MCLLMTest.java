/*
 * Checks MCLLM.init on the shared Config singleton: with no file it writes the instance's values,
 * and with one it loads the file into that instance.
 */
package io.github.evlevel.mcllm;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.bawnorton.mcchatgpt.config.Config;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;

class MCLLMTest {
    static final Path CONFIG_FILE = Path.of("config", "mcllm.json");

    @Test
    void initWritesTheDefaultsWithoutAFileAndLoadsTheFileWhenThere() throws IOException {
        // Reset first, since other tests change the singleton and init writes what it holds.
        Config config = Config.getInstance();
        config.isThinkModel = false;
        config.isShowCost = false;
        Files.deleteIfExists(CONFIG_FILE);
        MCLLM.init();
        assertEquals(JsonParser.parseString("{\"isThinkModel\": false, \"isShowCost\": false}"),
                JsonParser.parseString(Files.readString(CONFIG_FILE)));

        Files.writeString(CONFIG_FILE, "{\"isThinkModel\": true, \"isShowCost\": true}");
        MCLLM.init();
        // Holds only because init fills the singleton that config refers to.
        assertTrue(config.isThinkModel && config.isShowCost);
    }
}
