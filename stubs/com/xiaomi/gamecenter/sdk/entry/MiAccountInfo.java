package com.xiaomi.gamecenter.sdk.entry;

/**
 * Stand-in for the Xiaomi game center's account info; sign-in is not rebuilt, so none is made.
 */
public class MiAccountInfo {
}
