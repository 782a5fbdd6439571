// Stands in for the source-holder type that rx.creators.SourceObservable (kind 3) unwraps into a
// core.Observable; no member is called.
package streams;

public interface ObservableWrapper {
}
