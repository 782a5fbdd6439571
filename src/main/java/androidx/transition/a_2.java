/*
 * Static helpers that each make a single platform call. One saves a ViewPager2's styleable
 * attribute data with zero default style attribute and resource, and the other enables TLS session
 * tickets on an SSL socket.
 */
package androidx.transition;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.ssl.SSLSockets;
import android.util.AttributeSet;

import androidx.viewpager2.widget.ViewPager2;

import javax.net.ssl.SSLSocket;

public abstract class a_2 {
    public static void saveStyleableData(ViewPager2 pager, Context context, int[] styleable, AttributeSet attrs, TypedArray a) {
        pager.saveAttributeDataForStyleable(context, styleable, attrs, a, 0, 0);
    }

    public static void enableSessionTickets(SSLSocket socket) {
        SSLSockets.setUseSessionTickets(socket, true);
    }
}
