/*
 * Stand-in for libmegjb.so, the native library of China Mobile's billing SDK, which
 * FirstActivity loads with System.loadLibrary("megjb"). It is empty: nothing here calls it.
 */
