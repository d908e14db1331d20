package com.bawnorton.mcchatgpt.config;

/**
 * The mod's settings, loaded by MCLLM.init from config/mcllm.json.
 */
public class Config {
    private static final Config INSTANCE = new Config();

    /** Shows the model's reasoning as a "[think] " hover in the reply. */
    public boolean isThinkModel;
    /** Shows the cost of a reply after it. */
    public boolean isShowCost;

    public static Config getInstance() {
        return INSTANCE;
    }
}
