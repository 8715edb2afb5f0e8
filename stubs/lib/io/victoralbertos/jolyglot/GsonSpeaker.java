// Stand-in for Jolyglot (not served by any registry): the Gson JolyglotGenerics the app hands to
// RxCache, which caches nothing.
package io.victoralbertos.jolyglot;

public class GsonSpeaker implements JolyglotGenerics {
}
