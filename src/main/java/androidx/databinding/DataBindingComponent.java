package androidx.databinding;

/**
 * The component interface the data-binding compiler generates, written by hand: it declares no
 * getter, since every binding adapter in this project (com.hh.hhlib.util.BinDingAdapter) is static.
 */
public interface DataBindingComponent {
}
