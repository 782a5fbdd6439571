// Stands in for RxJava's Functions under its R8 name: b is the empty Runnable.
package io.reactivex.internal.functions;

public final class a_2 {
    public static final Runnable b = Functions.EMPTY_RUNNABLE;
}
