// Stand-in for Jolyglot (not served by any registry): what RxCache would write its cache with; the
// RxCache stand-in writes none.
package io.victoralbertos.jolyglot;

public interface JolyglotGenerics {
}
