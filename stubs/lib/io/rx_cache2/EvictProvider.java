// Stand-in for RxCache (not served by any registry): a provider argument that asks for the cached
// result to be dropped; the app names it only in its provider interface, and the stand-in keeps no
// cache to drop.
package io.rx_cache2;

public class EvictProvider {
}
