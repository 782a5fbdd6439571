@file:JvmName("e_2")

package android.support.v4.media

import android.graphics.Canvas
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.asm.MethodWriter
import com.alibaba.fastjson.parser.JSONLexerBase
import com.alibaba.fastjson.parser.JSONScanner

/**
 * 執行 restore canvas to count。
 */
public fun restoreCanvasToCount(
    canvas: Canvas,
    fromIndex: Int,
    saveCount: Int,
    count: Int,
) {
    // restoreToCount pops saves until the canvas save count equals saveCount; Android throws
    // IllegalArgumentException when this count is below 1.
    canvas.restoreToCount(saveCount)
}

/**
 * 執行 throw if not null。
 */
@JvmName("B")
public fun throwIfNotNull(value: Any?) {
    // Any non-null value throws a ClassCastException with no message, so the call only returns
    // normally for null.
    if (value != null) throw ClassCastException()
}

/**
 * 執行 append four parts。
 */
public fun appendFourParts(sb: StringBuilder, a: Int, b: String, c: Int, d: String) {
    sb.append(a)
    sb.append(b)
    sb.append(c)
    sb.append(d)
}

/**
 * 執行 concat builder pair。
 */
public fun concatBuilderPair(prefix: String, suffix: String): String {
    return StringBuilder(prefix).append(suffix).toString()
}

/**
 * 執行 char at offset。
 */
public fun charAtOffset(
    offset1: Int,
    offset2: Int,
    offset3: Int,
    lexer: JSONLexerBase,
): Char {
    // The read index is the plain sum of the three offsets, e.g. 2 + 3 + 1 reads index 6; an Int
    // overflow wraps before the read.
    return lexer.charAt(offset1 + offset2 + offset3)
}

/**
 * 執行 scanner char at offset。
 */
public fun scannerCharAtOffset(
    offset1: Int,
    offset2: Int,
    offset3: Int,
    lexerBase: JSONScanner,
): Char {
    return lexerBase.charAt(offset1 + offset2 + offset3)
}

/**
 * 執行 scale diff plus offset。
 */
public fun scaleDiffPlusOffset(
    startValue: Float,
    endValue: Float,
    fraction: Float,
    offset: Float,
): Float {
    // The order is start minus end, not end minus start, e.g. (10 - 4) * 0.5 + 1 = 4.
    return (startValue - endValue) * fraction + offset
}

/**
 * 執行 combine int offsets。
 */
public fun combineIntOffsets(
    a: Int,
    b: Int,
    c: Int,
    d: Int,
): Int {
    // For example, 10 + 5 - 3 - 2 = 10.
    return a + b - c - d
}

/**
 * 執行 hash mix。
 */
public fun hashMix(
    text: String,
    offset: Int,
    factor: Int,
): Int {
    // Int arithmetic wraps on overflow instead of throwing, and a factor of 0 always yields
    // 0.
    return (text.hashCode() + offset) * factor
}

/**
 * 執行 add u int。
 */
public fun addUInt(
    value: UInt,
    addend: Int,
): UInt {
    // A negative Int converts by two's complement, e.g. -1 becomes 4294967295, so adding it
    // subtracts 1 modulo 2^32.
    return value + addend.toUInt()
}

/**
 * 執行 concat int string。
 */
public fun concatIntString(value: Int, text: String): String {
    // The text comes first and the number after, although the parameter order is reversed, e.g.
    // (7, "n=") gives "n=7".
    return StringBuilder(text).append(value).toString()
}

/**
 * 執行 concat int strings。
 */
@JvmName("h")
public fun concatIntStrings(value: Int, src: String, text: String): String {
    return StringBuilder(src).append(value).append(text).toString()
}

/**
 * 執行 concat long string。
 */
public fun concatLongString(value: Long, text: String): String {
    return StringBuilder(text).append(value).toString()
}

/**
 * 執行 append exception label。
 */
public fun appendExceptionLabel(
    rv: RecyclerView,
    sb: StringBuilder,
): String {
    sb.append(" $rv, adapter:${rv.adapter}, layout:${rv.layoutManager}, context:${rv.context}")
    return sb.toString()
}

/**
 * 執行 concat object。
 */
public fun concatObject(value: Any?, text: String): String {
    // A null value appends the text "null".
    return StringBuilder(text).append(value).toString()
}

/**
 * 執行 concat fragment。
 */
public fun concatFragment(prefix: String, fragment: Fragment, suffix: String): String {
    return StringBuilder(prefix).append(fragment).append(suffix).toString()
}

/**
 * 執行 concat class。
 */
public fun concatClass(prefix: String, clazz: Class<*>): String {
    return StringBuilder(prefix).append(clazz).toString()
}

/**
 * 執行 concat strings。
 */
public fun concatStrings(a: String, b: String) = a + b

/**
 * 執行 concat three strings。
 */
public fun concatThreeStrings(a: String, b: String, c: String): String {
    return StringBuilder(a).append(b).append(c).toString()
}

/**
 * 執行 append int and string。
 */
public fun appendIntAndString(sb: StringBuilder, a: Int, b: String): String {
    // The returned String is a snapshot, so later appends to sb do not change it.
    sb.append(a)
    sb.append(b)
    return sb.toString()
}

/**
 * 執行 append two strings。
 */
public fun appendTwoStrings(sb: StringBuilder, a: String, b: String): String {
    sb.append(a)
    sb.append(b)
    return sb.toString()
}

/**
 * 執行 build int pair sequence。
 */
public fun buildIntPairSequence(start: Int, end: Int, a: String, b: String, c: String): StringBuilder {
    // For example, (1, 5, "[", "..", "]") gives "[1..5]"; the builder is returned so callers can
    // keep appending.
    return StringBuilder(a).append(start).append(b).append(end).append(c)
}

/**
 * 執行 build int with strings。
 */
public fun buildIntWithStrings(a: Int, prefix: String, suffix: String): StringBuilder {
    return StringBuilder(prefix).append(a).append(suffix)
}

/**
 * 執行 emit method insn。
 */
public fun emitMethodInsn(mv: MethodWriter, opcode: Int, owner: String, name: String, descriptor: String): StringBuilder {
    mv.visitMethodInsn(opcode, owner, name, descriptor)
    return StringBuilder()
}

/**
 * 執行 new builder with。
 */
public fun newBuilderWith(value: String): StringBuilder {
    return StringBuilder().append(value)
}

/**
 * 執行 new builder with pair。
 */
public fun newBuilderWithPair(a: String, b: String): StringBuilder {
    return StringBuilder().append(a).append(b)
}

/**
 * 執行 build three strings。
 */
public fun buildThreeStrings(a: String, b: String, c: String): StringBuilder {
    return StringBuilder(a).append(b).append(c)
}

/**
 * 執行 build five strings。
 */
public fun buildFiveStrings(a: String, b: String, c: String, d: String, e: String): StringBuilder {
    return StringBuilder(a).append(b).append(c).append(d).append(e)
}

/**
 * 執行 put new list。
 */
public fun putNewList(map: MutableMap<Any?, Any?>, key: Any?): ArrayList<Any?> {
    val list = arrayListOf<Any?>()
    // This replaces any existing value for key, and the returned list is the instance stored in
    // the map.
    map[key] = list
    return list
}

/**
 * 執行 range iterator。
 */
public fun rangeIterator(start: Int, endInclusive: Int): IntIterator {
    // Both ends are inclusive, and the iterator is empty when start > endInclusive.
    return (start..endInclusive).iterator()
}
