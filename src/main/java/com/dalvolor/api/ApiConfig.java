package com.dalvolor.api;

/**
 * BASE_URL is built once, when this class loads, so a store.host set later has no effect.
 */
public class ApiConfig {
    /** Same store host setting as ph.norsatra.utils.AppConfig. */
    public static final String BASE_URL = "http://" + System.getProperty("store.host", "store.example") + "/";
}
