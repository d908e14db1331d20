package io.github.evlevel.mcllm;

import com.bawnorton.mcchatgpt.config.Config;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.InstanceCreator;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

public final class MCLLM {
    /** In the game directory, the working directory under both loaders. */
    private static final Path CONFIG_FILE = Path.of("config", "mcllm.json");

    /**
     * Shared setup of both loaders: loads the config into Config.getInstance(), where a key missing
     * from the file keeps its default, or writes the defaults when there is no file yet.
     */
    public static void init() {
        Gson gson = new GsonBuilder().setPrettyPrinting()
                .registerTypeAdapter(Config.class, (InstanceCreator<Config>) type -> Config.getInstance())
                .create();
        try {
            if (Files.exists(CONFIG_FILE)) {
                try (Reader reader = Files.newBufferedReader(CONFIG_FILE)) {
                    gson.fromJson(reader, Config.class);
                }
            } else {
                Files.createDirectories(CONFIG_FILE.getParent());
                try (Writer writer = Files.newBufferedWriter(CONFIG_FILE)) {
                    gson.toJson(Config.getInstance(), writer);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
