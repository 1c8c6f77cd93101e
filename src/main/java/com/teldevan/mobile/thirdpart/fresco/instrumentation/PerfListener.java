package com.teldevan.mobile.thirdpart.fresco.instrumentation;

/**
 * Receives image-loading timings; only named by Instrumented, which nothing implements.
 */
public class PerfListener {
}
