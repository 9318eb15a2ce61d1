package com.cyrivik.customValue;

/**
 * Compile-time constants: callers inline them, so changing one needs those callers recompiled.
 */
public class CustomValue {
	public static final int recordGateMaxCout = 50;// 记录首入标记的关卡数
	public static final int roleDeadMaxCout = 10;// 死亡次数上限
}
