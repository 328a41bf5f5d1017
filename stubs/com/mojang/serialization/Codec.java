// Stand-in for DataFixerUpper's Codec: turns a value into the form a DynamicOps builds.
package com.mojang.serialization;

public interface Codec<A> {
	<T> DataResult<T> encodeStart(DynamicOps<T> ops, A input);
}
