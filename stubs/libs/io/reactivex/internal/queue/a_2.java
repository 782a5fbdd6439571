// Stands in for RxJava's MpscLinkedQueue under its R8 name: an unbounded lock-free queue.
package io.reactivex.internal.queue;

import java.util.concurrent.ConcurrentLinkedQueue;

public final class a_2 extends ConcurrentLinkedQueue<Object> implements z0.f_2 {
}
