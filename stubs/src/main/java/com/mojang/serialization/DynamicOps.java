// Stand-in for DataFixerUpper: only what CoreLib calls.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
