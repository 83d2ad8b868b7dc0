/*
 * Wraps two ResourceLocation factory calls and provides two repeat-collapsing loggers on one Log4j
 * logger. err and log keep separate static last-message and count fields. A repeated message is
 * only counted, and when a different message arrives the count is printed first.
 */
package com.prirarel.blacksmith_forge.patchculi;

import java.util.Objects;

import net.minecraft.resources.ResourceLocation;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class VersionUtil {
    private static String lastLog = "";
    private static int logCount = 0;
    private static String lastErr = "";
    private static int errCount = 0;

    public static ResourceLocation mkResource(String namespace, String name) {
        return ResourceLocation.m_214293_(namespace, name);
    }

    private static final Logger LOGGER = LogManager.getLogger();

    public static ResourceLocation mkResource(String name) {
        return ResourceLocation.m_135820_(name);
    }

    public static void err(String message) {
        // Example: A, A, A, B prints A, then "--<< 2 >>--", then B. Repeats at the very end are
        // never reported, because the count only prints when a new message arrives.
        if (!Objects.equals(message, lastErr)) {
            if (errCount > 0) {
                LOGGER.error("--<< {} >>--", errCount);
            }
            LOGGER.error(message);
            lastErr = message;
            errCount = 0;
        } else {
            errCount++;
        }
    }

    public static void log(String message) {
        if (!Objects.equals(message, lastLog)) {
            if (logCount > 0) {
                LOGGER.info("--<< {} >>--", logCount);
            }
            LOGGER.info(message);
            lastLog = message;
            logCount = 0;
        } else {
            logCount++;
        }
    }
}
