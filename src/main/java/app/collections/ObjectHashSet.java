/*
 * Stores distinct objects in an open-addressing table whose length is a power of two, using linear
 * probing from a slot picked by scrambling hashCode and masking. add stops at an equal element;
 * otherwise it fills the first empty slot and doubles the table once size reaches threshold.
 * shiftBack deletes the entry at a given slot and pulls later entries of the same run back, so
 * probes still reach them. table, mask and threshold get no initial values here and must be set
 * before the first add.
 */
package app.collections;

public final class ObjectHashSet {

    public int mask;

    public int size;

    public int threshold;

    public Object[] table;

    public final void add(Object element) {
        Object[] table = this.table;
        int mask = this.mask;
        // golden-ratio multiplier spreads the hash bits before masking
        int hash = element.hashCode() * -1640531527;
        // XOR with the high half lets the upper hash bits affect the masked index; e.g. with mask
        // 15, only the low four bits of the result pick the slot.
        int index = (hash ^ (hash >>> 16)) & mask;
        Object existing = table[index];
        probe: {
            if (existing != null) {
                if (existing.equals(element)) {
                    return;
                }
                do {
                    index = (index + 1) & mask;
                    existing = table[index];
                    if (existing == null) {
                        break probe;
                    }
                } while (!existing.equals(element));
                return;
            }
        }
        table[index] = element;
        int newSize = this.size + 1;
        this.size = newSize;
        if (newSize >= this.threshold) {
            Object[] oldTable = this.table;
            int length = oldTable.length;
            int newCapacity = length << 1;
            int newMask = newCapacity - 1;
            Object[] newTable = new Object[newCapacity];
            int remaining = newSize;
            // Reinserts exactly newSize entries by scanning the old table down from its end and
            // skipping empty slots; e.g. growing from 16 to 32 slots sets threshold to 24.
            while (remaining-- != 0) {
                Object entry;
                do {
                    length--;
                    entry = oldTable[length];
                } while (entry == null);
                int entryHash = entry.hashCode() * -1640531527;
                int slot = (entryHash ^ (entryHash >>> 16)) & newMask;
                if (newTable[slot] != null) {
                    do {
                        slot = (slot + 1) & newMask;
                    } while (newTable[slot] != null);
                }
                newTable[slot] = oldTable[length];
            }
            this.mask = newMask;
            this.threshold = (int) (newCapacity * 0.75f);
            this.table = newTable;
        }
    }

    public final void shiftBack(int slot, int mask, Object[] table) {
        this.size--;
        while (true) {
            int next = slot + 1;
            while (true) {
                // Masking here wraps next past the end of the table; with mask 7, slot 7 is
                // followed by slot 0.
                next &= mask;
                Object entry = table[next];
                if (entry == null) {
                    table[slot] = null;
                    return;
                }
                int hash = entry.hashCode() * -1640531527;
                int home = (hash ^ (hash >>> 16)) & mask;
                // move the entry into the freed slot unless its home position lies between the two
                if (slot <= next ? slot >= home || home > next : slot >= home && home > next) {
                    table[slot] = entry;
                    slot = next;
                    break;
                }
                next++;
            }
        }
    }
}
