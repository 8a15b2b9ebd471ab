// Stand-in for DataFixerUpper: only what CoreLib calls.
package com.mojang.serialization;

public record DataResult<R>(R result, String error) {
    public static <R> DataResult<R> success(R result) { return new DataResult<>(result, null); }
    public static <R> DataResult<R> error(String message) { return new DataResult<>(null, message); }
    public R getOrThrow() {
        if (error != null) throw new IllegalStateException(error);
        return result;
    }
}
