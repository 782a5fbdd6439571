package rx.wrappers;

import checks.Preconditions;

import core.Observable;

public abstract class SourceWrapper extends Observable {
    public final Observable source;

    public SourceWrapper(Observable source) {
        // Checked here so a null source is caught at construction, never at subscribe time.
        Preconditions.requireNonNull(source, "source is null");
        this.source = source;
    }
}
