// Stand-in for DataFixerUpper's DynamicOps: builds values of one format (NBT here).
package com.mojang.serialization;

import java.util.Map;

public interface DynamicOps<T> {
	T createString(String value);

	T createInt(int value);

	T createMap(Map<T, T> map);
}
