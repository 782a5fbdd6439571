// Stands in for the RxJava Observer type (R8 name j1.c_2) that a1.h_2 drains to.
package j1;

public interface c_2 extends r0.q_2 {
}
