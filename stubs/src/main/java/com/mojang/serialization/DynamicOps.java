// Stand-in for DataFixerUpper (not the real one): only what CoreLib calls.
package com.mojang.serialization;

public interface DynamicOps<T> {
}
