/*
 * Lets a component take a name and a PerfListener for performance reporting.
 */
package com.teldevan.mobile.thirdpart.fresco.instrumentation;

public interface Instrumented {

  void initInstrumentation(String name, PerfListener perfListener);
}
